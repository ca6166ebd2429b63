package com.seldevo.AstrocyteDemo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One card: face down it hides its value (blue), face up it shows it (white), found it shows it
 * in green and no longer counts as face up.
 */
public class CaseImage extends TextView {

	int _num, _lig, _col;
	boolean _face;

	public CaseImage(Context context, int num) {
		super(context);
		_num = num;
		setGravity(Gravity.CENTER);
		setTextSize(24);
		setTextColor(Color.BLACK);
		setMinWidth(80);
		Referme();
	}

	public void Retourne() {
		_face = true;
		setText("" + _num);
		setBackgroundColor(Color.WHITE);
	}

	public void Referme() {
		_face = false;
		setText("");
		setBackgroundColor(Color.rgb(40, 70, 160));
	}

	public void Gagne() {
		_face = false;
		setText("" + _num);
		setBackgroundColor(Color.rgb(120, 210, 120));
	}

	public void init() {
		_num = 0;
		Referme();
	}

	public boolean getFace() {
		return _face;
	}

	public int getNum() {
		return _num;
	}

	public void setImage(int num) {
		_num = num;
	}

	public int getLig() {
		return _lig;
	}

	public void setLig(int lig) {
		_lig = lig;
	}

	public int getCol() {
		return _col;
	}

	public void setCol(int col) {
		_col = col;
	}
}
