/*
 * Runs a placement game on a grid of empty cells: after the ad listener's HandleEnd, Prepare
 * builds the grid and Tirage shows a random value from 1 to the configured count. Tapping an empty
 * cell places that value, checks for the end and draws again. Tapping a filled cell asks
 * LineCumulo to score its group, clearing the group and adding its points when the score reaches
 * 3. The game ends only when the grid is full and no group scores 3 or more.
 */
package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class ActCumulo extends Activity {

	LinearLayout _tirage;
	TextView _tscore;
	CaseImage _first;
	LinearLayout _lignes;
	LinearLayout _finir;
	Boolean _actif;
	ObjApplication _app;
	objPub _pub;
	ClsAdMob _ads;
	/**
	 * _nbtir is how many distinct values can be drawn, _curr the current drawn value, and _score
	 * the points gathered.
	 */
	int _nbcol,_nblig,_nbtir,_curr,_score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_cumulo);
	    makeAds();
	    makeAdv();
		_tirage = findViewById(R.id.tirage);
		_tscore = findViewById(R.id.score);
		_finir = findViewById(R.id.finir);
		_lignes = findViewById(R.id.lignes);
		_app = new ObjApplication(this);
		_app.setJeu(6);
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
		// A game under way (drawn, not yet ended) takes taps again.
		if (_first!=null && _finir.getVisibility()!=View.VISIBLE)
			_actif = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		_pub.pause();
		_actif = false;
	}

	private CaseImage Case(int lig, int col) {
		
		// Cells start at value 0, which Verifier treats as empty; lig and col are 1-based, since
		// addLigne numbers from 1.
		CaseImage c = new CaseImage(this, 0); 
		c.setLig(lig);
		c.setCol(col);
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

	private void Prepare() {
		_nblig = _app.getCumLig();
		_nbcol = _app.getCumCol();
		_nbtir = _app.getCumNbt();
		_score = 0;
		_tscore.setText("");
		_lignes.removeAllViews();
		_finir.setVisibility(View.INVISIBLE);
		for (int i=1; i<=_nblig; i++)
			addLigne(i);
		_actif = true;
		Tirage();
	}

	private void addLigne(int ind) {
	    LineImage ligne = new LineImage(this);
		int i;
		for (i=1; i<=_nbcol;i++){
			ligne.addCase(Case(ind,i));
		}
		_lignes.addView(ligne);
	}

	private void Tirage(){
		if (!_actif) return;
		
		Random r = new Random();
		// For example, _nbtir 4 gives a value from 1 to 4.
		_curr = 1 + r.nextInt(_nbtir);
		_first = new CaseImage(this, _curr);
		_first.setVisibility(View.VISIBLE);
		_tirage.removeAllViews();
		_tirage.addView(_first);
		_first.Retourne();
	}

	private void Retourne(View v) {
		if (!_actif) return;
		
		CaseImage l = (CaseImage)v;
		// A face-up cell is scored. Any other cell takes the drawn value, and Verifier runs before
		// Tirage, so a finished game draws nothing more.
		if (l.getFace())
			Calcule(l);
		else {
			l.setImage(_first.getNum());
			l.Retourne();
			Verifier();
			Tirage();
		}
	}

	private void Calcule(CaseImage l) {
		LineCumulo l2 = new LineCumulo(_lignes,l.getLig(),
				l.getCol(),l.getNum());
		// Groups scoring under 3 stay as they are and only produce a toast.
		if (l2.getScore()<3)
			Toast.makeText(this,
			getResources().getString(R.string.contigous), 
			Toast.LENGTH_SHORT).show();
		else{
			ArrayList<objCumulo> ar = l2.getTab();
			int i;
			for (i=0;i<ar.size();i++){
				objCumulo ob = ar.get(i);
				LineImage l3 = (LineImage)_lignes.getChildAt(ob.getLig());
				CaseImage c = l3.getCase(ob.getCol());
				// init() resets each cell of the scored group so it can take new values.
				c.init();
			}
			_score += l2.getScore();
			affScore();
		}
	}

	private void Verifier() {
		int i,j;
		for (j=0; j<_nblig; j++){
			LineImage l2 = (LineImage)_lignes.getChildAt(j);
			for (i=0;i<_nbcol; i++){
				// Any cell still at 0 means the grid has room, so play continues.
				if (l2.getCase(i).getNum()==0) return;
			}
		}
		for (j=0; j<_nblig; j++){
			LineImage l2 = (LineImage)_lignes.getChildAt(j);
			for (i=0;i<_nbcol; i++){
				CaseImage l = l2.getCase(i);
				// Coordinates are passed 1-based, matching how Case numbered the cells.
				LineCumulo lg = new LineCumulo(_lignes,j+1,i+1,l.getNum());
				// With a full grid, play goes on only while some cell's group scores (3 or more).
				if (lg.getScore()>=3) return;
			}
		}
		_actif = false;
		// With _actif false, affScore shows the end panel, hides the draw area and saves the
		// score.
		affScore();
	}
	private void affScore() {
		if (_actif)
			_tscore.setText("Score : "+_score+" pts");
		else {
			_tscore.setText("Score : "+_score+" pts");
			_finir.setVisibility(View.VISIBLE);
			_tirage.setVisibility(View.GONE);
			_app.setScore(_score);
		}
	}

}
