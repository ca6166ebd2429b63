package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Pairs game: each value lies face down on two cards; a matching second card keeps both up, a
 * different one closes both after 1 second; every card turned scores a point.
 */
public class ActMemory extends Activity {

	TextView _tscore;
	CaseImage _first;
	CaseImage _second;
	LinearLayout _lignes;
	LinearLayout _finir;
	ArrayList<objTirage> _num = new ArrayList<objTirage>();
	Boolean _actif = true;
	ObjApplication _app;
	int _nbcol;
	int _reste;
	int _score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_lapala);
		_tscore = findViewById(R.id.score);
		_finir = findViewById(R.id.finir);
		_lignes = findViewById(R.id.lignes);
		_app = new ObjApplication(this);
		_app.setJeu(1);
		_nbcol = _app.getCol(1);
		_reste = _app.getLig(1) * _nbcol;
		for (int i = 0; i < _reste; i++)
			_num.add(new objTirage(i / 2 + 1));
		while (_num.size() > 0)
			addLigne();
	}

	private void addLigne() {
	    LineImage ligne = new LineImage(this);
		for (int i = 1; i <= _nbcol; i++) {
			CaseImage c = new CaseImage(this, _num.remove(new Random().nextInt(_num.size())).getValue());
			c.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v) {Retourne((CaseImage) v);}
			});
			ligne.addCase(c);
		}
		_lignes.addView(ligne);
	}

	public void Statistiques(View v) {
		startActivity(new Intent(this,ActStats.class)); 
	}

	public void terminer(View v) {
		finish(); 
	}

	private void Retourne(CaseImage c) {
		if (!_actif || c.getFace()) return;
		c.Retourne();
		_reste--;
		_score++;
		_tscore.setText("Score " + _score);
		if (_first == null) {
			_first = c;
			return;
		}
		_second = c;
		if (_first.getNum() != _second.getNum()) {
			// A miss blocks input for 1 second, then both cards close.
			_actif = false;
			new Handler().postDelayed(new Runnable(){
				  public void run(){Refermer();}},
				  1000);
			return;
		}
		_first = null;
		// The game ends when fewer than two cards lie face down.
		if (_reste < 2) {
			_app.setScore(_score);
			_tscore.setText("Score final " + _score);
			_finir.setVisibility(View.VISIBLE);
		}
	}

	private void Refermer() {
		_first.Referme();
		_second.Referme();
		_reste += 2;
		_first = null;
		_actif = true;
	}
}
