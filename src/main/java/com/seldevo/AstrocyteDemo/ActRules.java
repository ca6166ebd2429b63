package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.os.Bundle;

/**
 * The rules of the six games.
 */
public class ActRules extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_rules);
	}
}
