/*
 * Starts the home screen under Robolectric and clicks each sibling of the adv view in turn. For
 * each click it records the short class name of the started screen, which is then built and
 * started itself, or the intent's data when it names no component.
 */
package com.seldevo.AstrocyteDemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher screen; each of its buttons opens its screen (which then starts) or link. */
@RunWith(RobolectricTestRunner.class)
public class ActHomeTest {

	@Test
	public void chaqueBoutonOuvreSonEcranOuSonLien() throws Exception {
		ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
		ViewGroup boutons = (ViewGroup) home.findViewById(R.id.adv).getParent();
		String s = "";
		// Child 0 is skipped; the expected string has one entry for each remaining child, in
		// layout order.
		for (int i = 1; i < boutons.getChildCount(); i++) {
			boutons.getChildAt(i).performClick();
			Intent in = shadowOf(home).getNextStartedActivity();
			if (in.getComponent() == null)
				s += in.getData() + " ";
			else {
				s += in.getComponent().getShortClassName() + " ";
				Robolectric.buildActivity(Class.forName(in.getComponent().getClassName())
						.asSubclass(Activity.class), in).setup();
			}
		}
		assertEquals(".ActParam .ActMemory .ActLapala .ActRapido .ActVolige .ActChrono .ActCumulo"
				+ " .ActStats .ActRules market://search?q=sampledev"
				+ " market://details?id=com.sampledev.AstrocyteDemo&feature=search_result"
				+ " https://policy-site.example/policy .ActParam ", s);
	}
}
