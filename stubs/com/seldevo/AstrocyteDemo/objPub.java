package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad banner: it shows nothing, the adv slot stays empty.
 */
public class objPub {

	public objPub(Activity act, LinearLayout lay) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
