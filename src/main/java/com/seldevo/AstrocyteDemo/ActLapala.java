/*
 * Runs a memory game: after the ad listener's HandleEnd, Prepare places every value from 1 to lig
 * x col once on the grid and shows a progress bar. Eight seconds later, Lancer turns all cells
 * back and draws a value. Each tap flips a face-down cell: a match goes to Gagner, which removes
 * the value and draws the next. A miss goes to Attendre, which blocks taps for one second before
 * Refermer hides both cards and draws again.
 */
package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class ActLapala extends Activity {

	LinearLayout _tirage;
	TextView _tscore;
	CaseImage _first;
	CaseImage _second;
	LinearLayout _lignes;
	LinearLayout _finir;
	ArrayList<objTirage> _num = new ArrayList<objTirage>();
	ArrayList<objTirage> _pot = new ArrayList<objTirage>();
	/**
	 * _num feeds the grid and shrinks as cells take values; _tir holds values not yet matched, and
	 * _curr indexes the current draw in it.
	 */
	ArrayList<objTirage> _tir = new ArrayList<objTirage>();
	Boolean _actif = true;
	ObjApplication _app;
	objPub _pub;
	ClsAdMob _ads;
	int _nbcol = 6;
	int _nblig = 5;
	int _nbtot = _nbcol * _nblig;
	int _reste;
	int _curr;
	int _score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_lapala);
	    makeAds();
	    makeAdv();
		_tirage = findViewById(R.id.tirage);
		_tscore = findViewById(R.id.score);
		_finir = findViewById(R.id.finir);
		_lignes = findViewById(R.id.lignes);
		_app = new ObjApplication(this);
		_app.setJeu(2);
	}

	private void makeAds() {
		_ads = new ClsAdMob(this);
		_ads.addadsListener(new adsListener(){
			@Override
			public void HandleEnd() {
				Prepare();
			}
		});
	}

	private void makeAdv() {
		LinearLayout lay = findViewById(R.id.adv);
		_pub = new objPub(this,lay);
	}

	@Override
	public void onPause() {
		_pub.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		_pub.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		_pub.resume();
	}

	private CaseImage Case() {
		
		Random r = new Random();
		// Removing the chosen entry below means each value lands on exactly one cell.
		int pos = r.nextInt(_num.size());

		CaseImage c = new CaseImage(this, _num.get(pos).getValue()); 
		c.Retourne();
		c.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {Retourne(v);}
		});
		_num.remove(pos);
		return(c);
	}

	public void Statistiques(View v) {
		startActivity(new Intent(this,ActStats.class)); 
	}

	public void terminer(View v) {
		finish(); 
	}

	private void Prepare() {
		_nblig = _app.getLig(2);
		_nbcol = _app.getCol(2);
		_nbtot = _nblig * _nbcol;
		_pot.clear(); _num.clear(); _tir.clear();
		_tirage.removeAllViews();Horloge(); 
		for (int i = 1; i <= _nbtot;i++)
			_pot.add(new objTirage(i));
		for (int i = 1; i <= _nbtot;i++){
			Random r = new Random();	
			// Drawing and removing from _pot shuffles 1.._nbtot into _num and _tir, so both hold
			// every value once.
			int p =  r.nextInt(_pot.size());
			objTirage ptr = _pot.get(p);
			_pot.remove(p);
			_num.add(ptr);
			_tir.add(ptr);
		}
		_reste = _nbtot;
		_score=0;
		_tscore.setText("");
		_lignes.removeAllViews();
		_finir.setVisibility(View.INVISIBLE);
		for (int i=1; i<=_nblig; i++)
			addLigne(i);
		// Taps stay ignored until Lancer, eight seconds later, closes every cell.
		_actif = false;
		Handler h = new Handler();
		h.post(null);
		h.postDelayed(new Runnable(){
			  public void run(){Lancer();}},
			  8000);
	}

	private void addLigne(int ind) {
	    LineImage ligne = new LineImage(this);
		int i;
		for (i=1; i<=_nbcol;i++){
			ligne.addCase(Case());
		}
		_lignes.addView(ligne);
	}

	private void Horloge(){
		ProgressBar p = new ProgressBar(this);
		p.setProgress(1);
		p.setBackground(getResources().getDrawable(R.drawable.cadre));
		_tirage.addView(p); 
		_actif = false;
	}

	private void Tirage(){
		Random r = new Random();
		// Refermer draws without removing, so a missed value can be drawn again; only Gagner
		// removes it from _tir.
		_curr = r.nextInt(_tir.size());
		objTirage tir = _tir.get(_curr);
		_first = new CaseImage(this, tir.getValue());
		_tirage.removeAllViews();
		_tirage.addView(_first);
		_first.Retourne();
	}

	private void Retourne(View v) {
		if (!_actif) return;
		
		CaseImage l = (CaseImage)v;
		if (l.getFace()) return;
		l.Retourne();
		_second = l;
		if (_first.getNum()!=_second.getNum())
			Attendre();
		else
			Gagner();
	}

	private void Gagner() {
		_reste--;
		_tir.remove(_curr);
		affScore();
		// The game ends when every cell is matched; the score is then saved and the end panel
		// shown.
		_actif = (_reste>0);
		_second = null;
		_first = null;
		if (_actif) Tirage();
		else {
			_tirage.removeAllViews();
			_app.setScore(_score);
			_finir.setVisibility(View.VISIBLE);
		}
	}

	private void Lancer() {
		int i,j;
		for (i=0; i<_lignes.getChildCount(); i++){
			LineImage k = (LineImage) _lignes.getChildAt(i);
			for (j=0; j<k.Count(); j++)
				k.getCase(j).Referme();
		}
		_actif = true;
		Tirage();
	}

	private void Attendre() {
		_actif = false;
		affScore();
		Handler h = new Handler();
		h.post(null);
		h.postDelayed(new Runnable(){
			  public void run(){Refermer();}},
			  1000);
	}

	private void Refermer() {
		_actif = true;
		// The drawn card is closed too, before Tirage replaces it.
		_first.Referme();
		_second.Referme();
		_second = null;
		_first = null;
		Tirage();
	}

	private void affScore() {
		// Every tap adds one through Attendre or Gagner, so a 6x5 grid matched with 4 misses ends
		// at 30 + 4 = 34.
		_score++;
		if (_reste==0)
			_tscore.setText("Score final "+_score);
		else
			_tscore.setText("Score "+_score);
	}

}
