/*
 * Plays each game screen under Robolectric with clicks and advanced main-looper time, reading the
 * cards back from the lignes rows. Each test then checks the final score text and the statistics
 * line shown by the screen that the end panel's first button opens. Settings written earlier in a
 * test, through cumulo or the ActParam fields, are read by the screens that test builds
 * afterwards.
 */
package com.seldevo.AstrocyteDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The games played to their end panel as a player would, the settings and statistics they use. */
@RunWith(RobolectricTestRunner.class)
public class JeuxTest {

	/**
	 * Flattens the grid row by row, left to right, so index 0 is the top-left card.
	 */
	static List<CaseImage> cartes(Activity a) {
		List<CaseImage> c = new ArrayList<CaseImage>();
		LinearLayout lignes = a.findViewById(R.id.lignes);
		for (int i = 0; i < lignes.getChildCount(); i++)
			for (int j = 0; j < ((LineImage) lignes.getChildAt(i)).Count(); j++)
				c.add(((LineImage) lignes.getChildAt(i)).getCase(j));
		return c;
	}

	/** A card of this value that is not marked found (a found card shows its value face down). */
	static CaseImage carte(List<CaseImage> c, int num) {
		// Returns the first such card in grid order, or null when none qualifies.
		for (CaseImage k : c)
			if (k.getNum() == num && (k.getFace() || k.getText().length() == 0)) return k;
		return null;
	}

	static int tire(Activity a) {
		// Value of the card in the tirage slot; it is valid only while a draw is shown.
		return ((CaseImage) ((ViewGroup) a.findViewById(R.id.tirage)).getChildAt(0)).getNum();
	}

	static String texte(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void attendre(long ms) {
		// Runs the main-looper tasks due within ms, so delayed closes and timers fire without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static boolean fini(Activity a) {
		return a.findViewById(R.id.finir).getVisibility() == View.VISIBLE;
	}

	/** The end panel: Statistiques opens ActStats, whose text is returned; terminer closes the game. */
	static String fin(Activity a) {
		ViewGroup f = a.findViewById(R.id.finir);
		assertTrue(fini(a));
		f.getChildAt(0).performClick();
		// The stats screen is built from the intent that the first button started.
		ActStats s = Robolectric.buildActivity(ActStats.class, shadowOf(a).getNextStartedActivity()).setup().get();
		f.getChildAt(1).performClick();
		assertTrue(a.isFinishing());
		return texte(s, R.id.stats);
	}

	@Test
	public void lapalaApresLApercuUnRateCompteUnPoint() {
		ActLapala a = Robolectric.buildActivity(ActLapala.class).setup().get();
		List<CaseImage> c = cartes(a);
		assertEquals(30, c.size());
		attendre(8000);
		// tire % 30 + 1 gives a different value within 1..30 (30 gives 1). The expected 31 is this
		// miss plus one point for each of the 30 cards.
		carte(c, tire(a) % 30 + 1).performClick();
		attendre(1000);
		// The loop is capped, so a game that never ends fails the assertion instead of hanging.
		for (int n = 0; n < 100 && !fini(a); n++)
			carte(c, tire(a)).performClick();
		assertEquals("Score final 31", texte(a, R.id.score));
		assertEquals("Lapala: 1 played, average 31\n", fin(a));
	}

	@Test
	public void chronoChaqueCarteDuTirageTrouveeLeScoreEstLeTemps() {
		ActivityController<ActChrono> ctl = Robolectric.buildActivity(ActChrono.class).setup();
		ActChrono a = ctl.get();
		attendre(2000);
		// After a pause and resume, the drawn card must still be visible.
		ctl.pause().resume();
		assertEquals(View.VISIBLE, ((ViewGroup) a.findViewById(R.id.tirage)).getChildAt(0).getVisibility());
		List<CaseImage> c = cartes(a);
		for (int n = 0; n < 1000 && !fini(a); n++) {
			CaseImage k = carte(c, tire(a));
			// When no unfound card holds the drawn value, 100 ms of looper time passes and the
			// draw is read again.
			if (k != null) k.performClick();
			else attendre(100);
		}
		assertTrue(texte(a, R.id.score).matches("Score \\d+'\\d+"));
		assertTrue(fin(a).matches("Chrono: 1 played, average \\d+'\\d+\n"));
	}

	/**
	 * Sets game 6 to one row of three cells with nbt draws, before the screen is built and reads
	 * these settings.
	 */
	static ActivityController<ActCumulo> cumulo(int nbt) {
		ObjApplication app = new ObjApplication(RuntimeEnvironment.getApplication());
		app.setLig(6, 1);
		app.setCol(6, 3);
		app.setCumNbt(nbt);
		return Robolectric.buildActivity(ActCumulo.class).setup();
	}

	@Test
	public void cumuloPetitGroupeRefuseGrillePleineSansGroupeFinit() {
		ActCumulo a = cumulo(2).get();
		List<CaseImage> c = cartes(a);
		// A second click on the same cell is expected to be refused with the contigous toast.
		c.get(0).performClick();
		c.get(0).performClick();
		assertEquals(a.getString(R.string.contigous), ShadowToast.getTextOfLatestToast());
		int score = 0;
		for (int n = 0; n < 100 && !fini(a); n++) {
			CaseImage vide = carte(c, 0);
			if (vide != null) vide.performClick();
			else {
				// With no empty cell left, each click on cell 0 is expected to add 3 points, one
				// for each cell in the row.
				c.get(0).performClick();
				score += 3;
				assertEquals("Score : " + score + " pts", texte(a, R.id.score));
			}
		}
		assertEquals("Cumulo: 1 played, average " + score + "\n", fin(a));
	}

	@Test
	public void cumuloGrillePleineAvecUnGroupeDeTroisContinue() {
		ActivityController<ActCumulo> ctl = cumulo(1);
		ActCumulo a = ctl.get();
		List<CaseImage> c = cartes(a);
		c.get(0).performClick();
		ctl.pause().resume();
		c.get(1).performClick();
		c.get(2).performClick();
		assertFalse(fini(a));
		// The three clicks fill the row without ending the game; clicking the middle cell then
		// clears a group of 3, and cell 2 goes back to value 0.
		c.get(1).performClick();
		assertEquals("Score : 3 pts", texte(a, R.id.score));
		assertEquals(0, c.get(2).getNum());
	}

	@Test
	public void groupeCumuloSansLaDiagonale() {
		Context ctx = RuntimeEnvironment.getApplication();
		LinearLayout lignes = new LinearLayout(ctx);
		for (int[] r : new int[][] {{1, 1, 2}, {2, 1, 2}, {1, 2, 1}}) {
			LineImage l = new LineImage(ctx);
			for (int v : r)
				l.addCase(new CaseImage(ctx, v));
			lignes.addView(l);
		}
		// Start (1,2) counted from 1 is index (0,1), which holds 1. Its neighbours (1,1) and (0,0)
		// also hold 1, and every cell next to those three holds 2 or is already taken. (2,0) and
		// (2,2) also hold 1 but touch the group only diagonally, so the score is 3.
		LineCumulo g = new LineCumulo(lignes, 1, 2, 1);
		assertEquals(3, g.getScore());
		// The TreeSet sorts the entries, so the check does not depend on visit order.
		TreeSet<String> s = new TreeSet<String>();
		for (objCumulo o : g.getTab())
			s.add(o.getLig() + "," + o.getCol());
		assertEquals("[0,0, 0,1, 1,1]", s.toString());
	}

	@Test
	public void parametresEnregistresChampVideGarde() {
		ActParam p = Robolectric.buildActivity(ActParam.class).setup().get();
		LinearLayout champs = p.findViewById(R.id.champs);
		// Child 1 is the first field, the rows of game 2.
		EditText lig = (EditText) champs.getChildAt(1);
		assertEquals("5", lig.getText().toString());
		// Child 3, the columns of game 2, is left empty, so it keeps the stored 6.
		lig.setText("3");
		((EditText) champs.getChildAt(3)).setText("");
		// Child 14 is the first view after the seven label and field pairs.
		champs.getChildAt(14).performClick();
		assertTrue(p.isFinishing());
		ActLapala a = Robolectric.buildActivity(ActLapala.class).setup().get();
		// 3 rows of the kept 6 columns give 18 cards.
		assertEquals(3, ((ViewGroup) a.findViewById(R.id.lignes)).getChildCount());
		assertEquals(18, cartes(a).size());
	}

	@Test
	public void memoryDeuxCartesDifferentesSeReferment() {
		ActMemory a = Robolectric.buildActivity(ActMemory.class).setup().get();
		List<CaseImage> c = cartes(a);
		// The default 30 cards hold each value from 1 to 15 twice, and x.getNum() % 15 + 1 picks a
		// different value (15 gives 1).
		CaseImage x = c.get(0), y = carte(c, x.getNum() % 15 + 1);
		x.performClick();
		y.performClick();
		// After the 1-second delay, both cards close again.
		attendre(1000);
		assertFalse(x.getFace() || y.getFace());
		// Each card still face down is turned, then its twin, so every remaining pair is a hit: 2
		// points from the miss plus 30 gives 32.
		for (CaseImage k : c) {
			if (k.getFace()) continue;
			k.performClick();
			for (CaseImage m : c)
				if (m != k && m.getNum() == k.getNum()) m.performClick();
		}
		assertEquals("Score final 32", texte(a, R.id.score));
		assertEquals("Memory: 1 played, average 32\n", fin(a));
	}

	@Test
	public void rapidoUneAutreCarteNeFaitRien() {
		ActRapido a = Robolectric.buildActivity(ActRapido.class).setup().get();
		List<CaseImage> c = cartes(a);
		// A tap on a card of another value leaves that card face up and draws nothing new.
		CaseImage autre = carte(c, tire(a) % 30 + 1);
		autre.performClick();
		assertTrue(autre.getFace());
		for (int n = 0; n < 100 && !fini(a); n++)
			carte(c, tire(a)).performClick();
		assertTrue(texte(a, R.id.score).matches("Score final \\d+'\\d+"));
		assertTrue(fin(a).matches("Rapido: 1 played, average \\d+'\\d+\n"));
	}

	@Test
	public void rangeUneMauvaiseCarteResteEtCouteUnPoint() {
		ActVolige a = Robolectric.buildActivity(ActVolige.class).setup().get();
		List<CaseImage> c = cartes(a);
		// Tapping 2 before 1 costs a point and leaves the card face up; the 30 correct taps that
		// follow bring the score to 31.
		carte(c, 2).performClick();
		assertTrue(carte(c, 2).getFace());
		for (int v = 1; v <= 30; v++)
			carte(c, v).performClick();
		assertEquals("Score final 31", texte(a, R.id.score));
		assertEquals("Range: 1 played, average 31\n", fin(a));
	}
}
