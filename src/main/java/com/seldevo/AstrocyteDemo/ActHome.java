/*
 * Serves as the entry menu: each public handler takes the clicked View and starts a game,
 * settings, statistics or rules activity, or opens a store or web page through ACTION_VIEW. The ad
 * banner in R.id.adv follows this activity's pause, resume and destroy.
 */
package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class ActHome extends Activity {

	objPub _pub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_home);
	    makeAdv();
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
		// A new OvhInit task is started on every resume, not only at creation.
		new OvhInit(this).execute();
	}

	public void Parametrer(View v) {
		startActivity(new Intent(this,ActParam.class)); 
	}

	public void Memory(View v) {
		startActivity(new Intent(this,ActMemory.class)); 
	}

	public void Lapala(View v) {
		startActivity(new Intent(this,ActLapala.class)); 
	}

	public void Rapido(View v) {
		startActivity(new Intent(this,ActRapido.class)); 
	}

	public void Range(View v) {
		// This handler opens ActVolige.
		startActivity(new Intent(this,ActVolige.class)); 
	}

	public void Chrono(View v) {
		startActivity(new Intent(this,ActChrono.class)); 
	}

	public void Cumulo(View v) {
		startActivity(new Intent(this,ActCumulo.class)); 
	}

	public void Statistiques(View v) {
		startActivity(new Intent(this,ActStats.class)); 
	}

	public void Rules(View v) {
		startActivity(new Intent(this,ActRules.class)); 
	}

	public void Market(View v) {
		// The market: scheme hands the search to an installed store app; startActivity throws
		// ActivityNotFoundException if no app handles it.
		startActivity(new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://search?q=sampledev"))); 
	}

	public void Noter(View v) {
		startActivity(new Intent(
			Intent.ACTION_VIEW,
			Uri.parse("market://details?id=com.sampledev.AstrocyteDemo&feature=search_result"))); 
	}

	public void policy(View v) {
		Uri webpage = Uri.parse("https://policy-site.example/policy");
	  Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
	  startActivity(intent);
	}
	
	public void Params(View v) {
	  // Opens the same settings screen as Parametrer.
	  startActivity(new Intent(this,ActParam.class)); 
	}
	
 }
