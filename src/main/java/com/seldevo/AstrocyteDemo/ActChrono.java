/*
 * Runs a timed matching game: when the ad listener's HandleEnd fires, Prepare fills the grid and,
 * two seconds later, Lancer records the start time and draws a value. Horloge and affScore then
 * call each other every 100 ms while _actif holds. Each round refreshes the elapsed time and,
 * through affTirage, draws the next value once no cell is left to find for the current one.
 * Matching taps go through Gagner, and Finir ends the game once _tir is empty.
 */
package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class ActChrono extends Activity {

	LinearLayout _tirage;
	TextView _tscore;
	TextView _txtir;
	CaseImage _first;
	CaseImage _second;
	LinearLayout _lignes;
	LinearLayout _finir;
	Date _date;
	/**
	 * _num holds one entry per cell, and values may repeat. _pot holds the candidate values
	 * 1.._nbtot, and _tir holds each distinct value of _num once, removed as it is drawn.
	 */
	ArrayList<objTirage> _num = new ArrayList<objTirage>();
	ArrayList<objTirage> _pot = new ArrayList<objTirage>();
	ArrayList<objTirage> _tir = new ArrayList<objTirage>();
	Boolean _actif;
	ObjApplication _app;
	objPub _pub;
	ClsAdMob _ads;
	int _nbcol = 6;
	int _nblig = 5;
	int _nbtot = _nbcol * _nblig;
	/**
	 * _reste counts cells not yet found; _nbtir counts cells holding the current drawn value that
	 * are still to be tapped.
	 */
	int _reste;
	int _curr;
	int _nbtir = 0;
	long _score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_chrono);
	    makeAdv();
		_tirage = findViewById(R.id.tirage);
		_tscore = findViewById(R.id.score);
		_txtir = findViewById(R.id.txtir);
		_finir = findViewById(R.id.finir);
		_lignes = findViewById(R.id.lignes);
		_app = new ObjApplication(this);
		_app.setJeu(5);
		makeAds();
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
	public void onDestroy() {
		_pub.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		_pub.resume();
		// A game under way (a drawn card, not yet ended by Finir) shows its card and runs again.
		if (_first!=null) {
			_first.setVisibility(View.VISIBLE);
			_actif = true;
			Horloge();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		_pub.pause();
		if (_first!=null)
			_first.setVisibility(View.INVISIBLE);
		// Clearing _actif stops the Horloge loop and makes taps do nothing; _date is kept, so time
		// spent paused still counts in the score.
		_actif = false;
	}

	private CaseImage Case() {
		
		Random r = new Random();
		// pos indexes _num, which Prepare fills with _nbtot entries, so picks may repeat and some
		// values in _tir may get no cell at all.
		int pos = r.nextInt(_nbtot);

		CaseImage c = new CaseImage(this, _num.get(pos).getValue()); 
		c.Retourne();
		c.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {Retourne(v);}
		});
		return(c);
	}

	public void Statistiques(View v) {
		startActivity(new Intent(this,ActStats.class)); 
	}

	public void terminer(View v) {
		finish(); 
	}

	public void Finir() {
		_first = null;
		_tirage.removeAllViews();
		affScore();
		_app.setScore((int)_score);
		_finir.setVisibility(View.VISIBLE);
		_txtir.setVisibility(View.GONE);
	}

	private void Gagner() {
		_reste--;
		// Lowering _nbtir lets a later affScore tick call Tirage once every cell of this value is
		// found.
		_nbtir--;
		_second.Gagne();
		affScore();
		_second = null;
	}

	private void Prepare() {
		_nblig = _app.getChrLig();
		_nbcol = _app.getChrCol();
		_nbtot = _nblig * _nbcol;
		_pot.clear(); _num.clear(); _tir.clear();
		for (int i = 1; i <= _nbtot;i++)
			_pot.add(new objTirage(i));
		for (int i = 1; i <= _nbtot;i++){
			Random r = new Random();	
			// values are drawn among the first 30 at most, so they repeat on the grid
			int p = (_nbtot > 30)?r.nextInt(30):r.nextInt(_nbtot);
			objTirage ptr = _pot.get(p);
			_num.add(ptr);
			StockeTirage(ptr);
		}
		_reste = _nbtot;
		_score=0;
		_tscore.setText("");
		_lignes.removeAllViews();
		_finir.setVisibility(View.INVISIBLE);
		_txtir.setVisibility(View.VISIBLE);
		for (int i=1; i<=_nblig; i++)
			addLigne(i);
		// While _actif is false during the two-second delay, taps and the clock do nothing until
		// Lancer runs.
		_actif = false;
		Handler h = new Handler();
		h.post(null);
		h.postDelayed(new Runnable(){
			  public void run(){Lancer();}},
			  2000);
	}

	private void StockeTirage(objTirage ptr) {
		for (int i=0; i<_tir.size();i++)
			if (_tir.get(i).getValue()==ptr.getValue())
				return;
		_tir.add(ptr);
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
		if (!_actif) return;
		Handler h = new Handler();
		h.post(null);
		h.postDelayed(new Runnable(){
			  public void run(){
				  affScore();
			  }},
		100);
	}

	private void Tirage(){
		// With every value drawn the game ends; _actif is cleared first so the return below skips
		// the draw.
		if (_tir.size()==0){
			_actif = false;
			Finir();
		}
		if (!_actif) return;
		
		Random r = new Random();
		_curr = r.nextInt(_tir.size());
		objTirage tir = _tir.get(_curr);
		_first = new CaseImage(this, tir.getValue());
		_first.setVisibility(View.VISIBLE);
		_tirage.removeAllViews();
		_tirage.addView(_first);
		decompte();
		_first.Retourne();
		_tir.remove(_curr); 
	}

	private void decompte() {
		// Counts the grid cells showing the drawn value; affTirage shows this count and draws
		// again when it is zero.
		int ind = _first.getNum();
		_nbtir = 0;
		for (int i =0; i<_nblig; i++){
			LineImage l = (LineImage)_lignes.getChildAt(i);
			for (int j=0; j<_nbcol; j++){
				if (l.getCase(j).getNum()==ind)
					_nbtir++;
			}
		}
	}

	private void affTirage() {
		if (!_actif) return;

		_txtir.setText(_nbtir+" "+getResources().getString(R.string.cards));
		if (_nbtir==0)
			Tirage();
	}

	private void Retourne(View v) {
		if (!_actif) return;
		
		CaseImage l = (CaseImage)v;
		// Only cells whose getFace() is true take part; a match with the drawn value goes to
		// Gagner, and a miss does nothing.
		if (!l.getFace()) return;
		_second = l;
		if (_first.getNum()==_second.getNum())
			Gagner();
	}

	private void Lancer() {
		_date = new Date();
		_actif = true;
		Tirage();
		Horloge();
	}

	private void affScore() {
		if (!_actif) return;
		
		Date au = new Date();
		// Elapsed milliseconds since Lancer: 12345 gives p = 12 and r = 34, shown as 12'34. Once
		// _reste reaches 0, getDuree formats the final display instead.
		_score = (au.getTime() - _date.getTime());
		int p = (int)_score/1000;
		int r = (int)((_score - p*1000)/10);
		if (_reste==0)
			_tscore.setText("Score "+_app.getDuree(_score));
		else
			_tscore.setText(p+"'"+r);
		affTirage();
		// Re-arming here keeps the 100 ms loop running until _actif turns false.
		Horloge();
	}

}
