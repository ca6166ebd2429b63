/*
 * Builds a grid of face-up cards numbered 1 to rows×columns in random places. It then draws the
 * remaining values one at a time without repeats and shows each in the tirage slot as _first.
 * Tapping the grid card holding the drawn value marks that card found and draws the next value.
 * Once _tir is empty, the time elapsed since _debut is stored as the score.
 */
package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Speed game: the cards show 1 to n face up; tap the card of each drawn value, each value once;
 * the score is the time taken in milliseconds.
 */
public class ActRapido extends Activity {

	LinearLayout _tirage;
	TextView _tscore;
	CaseImage _first;
	LinearLayout _lignes;
	LinearLayout _finir;
	ArrayList<objTirage> _num = new ArrayList<objTirage>();
	ArrayList<objTirage> _tir = new ArrayList<objTirage>();
	ObjApplication _app;
	/**
	 * Game number used for the settings keys and the score totals. onCreate reads it, so a
	 * subclass must change it before then, as ActVolige does in its constructor.
	 */
	int _jeu = 3;
	int _nbcol;
	long _debut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_lapala);
		_tirage = findViewById(R.id.tirage);
		_tscore = findViewById(R.id.score);
		_finir = findViewById(R.id.finir);
		_lignes = findViewById(R.id.lignes);
		_app = new ObjApplication(this);
		_app.setJeu(_jeu);
		_nbcol = _app.getCol(_jeu);
		for (int i = 1; i <= _app.getLig(_jeu) * _nbcol; i++)
			_num.add(new objTirage(i));
		// _tir takes the same objects before addLigne empties _num, so it holds every value still
		// to be drawn.
		_tir.addAll(_num);
		while (_num.size() > 0)
			addLigne();
		// Timing starts once the grid is built, just before the first draw.
		_debut = System.currentTimeMillis();
		Tirage();
	}

	private void addLigne() {
	    LineImage ligne = new LineImage(this);
		for (int i = 1; i <= _nbcol; i++) {
			// Each value goes to one card, in a random place.
			CaseImage c = new CaseImage(this, _num.remove(new Random().nextInt(_num.size())).getValue());
			c.Retourne();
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

	void Tirage() {
		_first = new CaseImage(this, _tir.remove(new Random().nextInt(_tir.size())).getValue());
		_first.Retourne();
		_tirage.removeAllViews();
		_tirage.addView(_first);
	}

	void Retourne(CaseImage c) {
		// Found cards and other values are ignored.
		if (!c.getFace() || c.getNum() != _first.getNum()) return;
		// Gagne clears the face flag, so a found card fails the getFace check on any later tap.
		c.Gagne();
		if (_tir.size() > 0)
			Tirage();
		else {
			// The milliseconds are cast to int for storage, and getDuree formats them: 12345 ms
			// gives 12'34.
			long score = System.currentTimeMillis() - _debut;
			Finir((int) score, _app.getDuree(score));
		}
	}

	void Finir(int score, String texte) {
		_tirage.removeAllViews();
		_app.setScore(score);
		_tscore.setText("Score final " + texte);
		_finir.setVisibility(View.VISIBLE);
	}
}
