package com.seldevo.AstrocyteDemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Statistics: for each game played, how many games and the average score (a time for Rapido and
 * Chrono).
 */
public class ActStats extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_stats);
		ObjApplication app = new ObjApplication(this);
		String[] noms = getResources().getStringArray(R.array.jeux);
		String s = "";
		for (int j = 1; j <= noms.length; j++) {
			int nb = app.getNbParties(j);
			if (nb == 0) continue;
			long moy = app.getMoyenne(j);
			s += getString(R.string.stat, noms[j - 1], nb,
					(j == 3 || j == 5) ? app.getDuree(moy) : "" + moy) + "\n";
		}
		((TextView) findViewById(R.id.stats)).setText(s);
	}
}
