/*
 * Shows seven numeric fields filled from the stored settings, and on Enregistrer writes them back
 * and closes the screen. Field i is labelled by noms[i], starts at _val[i] and is saved by the
 * i-th write in Enregistrer, so these three orders must stay aligned by index.
 */
package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings: the grid sizes of Lapala, Chrono and Cumulo, and how many values Cumulo draws.
 */
public class ActParam extends Activity {

	ObjApplication _app;
	EditText[] _champs = new EditText[7];
	int[] _val;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_param);
		_app = new ObjApplication(this);
		_val = new int[] {_app.getLig(2), _app.getCol(2), _app.getChrLig(), _app.getChrCol(),
				_app.getCumLig(), _app.getCumCol(), _app.getCumNbt()};
		String[] noms = getResources().getStringArray(R.array.params);
		LinearLayout lay = findViewById(R.id.champs);
		for (int i = 0; i < _champs.length; i++) {
			TextView t = new TextView(this);
			t.setText(noms[i]);
			// Each label goes to child 2*i and its field to child 2*i+1, so field i is child
			// 2*i+1. Any views already in the layout move after the 14 inserted ones.
			lay.addView(t, 2 * i);
			_champs[i] = new EditText(this);
			_champs[i].setInputType(InputType.TYPE_CLASS_NUMBER);
			_champs[i].setText("" + _val[i]);
			lay.addView(_champs[i], 2 * i + 1);
		}
	}

	public void Enregistrer(View v) {
		_app.setLig(2, Valeur(0));
		_app.setCol(2, Valeur(1));
		_app.setLig(5, Valeur(2));
		_app.setCol(5, Valeur(3));
		_app.setLig(6, Valeur(4));
		_app.setCol(6, Valeur(5));
		_app.setCumNbt(Valeur(6));
		finish();
	}

	private int Valeur(int i) {
		// An empty field, or 0, keeps the old value.
		String s = _champs[i].getText().toString();
		int v = s.isEmpty() ? 0 : Integer.parseInt(s);
		// Any number not above 0 falls back to _val[i], the value read in onCreate. For example,
		// "0" typed in field 1 keeps the stored column count of game 2.
		return (v > 0) ? v : _val[i];
	}
}
