package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the full-screen ad before a game: it shows none and tells the listener its end
 * once the screen's onCreate is over (posted to the main thread).
 */
public class ClsAdMob {

	public ClsAdMob(Activity act) {
	}

	public void addadsListener(final adsListener l) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {l.HandleEnd();}
		});
	}
}
