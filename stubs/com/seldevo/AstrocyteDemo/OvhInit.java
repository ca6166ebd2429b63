package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Stand-in for the start-up call to the game's server: an AsyncTask that does no work.
 */
public class OvhInit extends AsyncTask<Void, Void, Void> {

	public OvhInit(Activity act) {
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}
}
