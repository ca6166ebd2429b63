/*
 * Reads and writes per-game settings and score totals in private preferences, under keys made of a
 * prefix and the game number. setJeu must be called before setScore, which adds one played game
 * and the score to that game's totals. getMoyenne divides the stored total by the stored count.
 */
package com.seldevo.AstrocyteDemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings and scores, kept in SharedPreferences. Games: 1 Memory, 2 Lapala, 3 Rapido, 4 Range,
 * 5 Chrono, 6 Cumulo; grids default to 5 rows of 6 cards.
 */
public class ObjApplication {

	SharedPreferences _pref;
	int _jeu;

	public ObjApplication(Context context) {
		_pref = context.getSharedPreferences("AstrocyteDemo", Context.MODE_PRIVATE);
	}

	public void setJeu(int jeu) {
		_jeu = jeu;
	}

	public int getLig(int jeu) {
		return _pref.getInt("lig" + jeu, 5);
	}

	public int getCol(int jeu) {
		return _pref.getInt("col" + jeu, 6);
	}

	public void setLig(int jeu, int lig) {
		_pref.edit().putInt("lig" + jeu, lig).apply();
	}

	public void setCol(int jeu, int col) {
		_pref.edit().putInt("col" + jeu, col).apply();
	}

	public int getChrLig() {
		return getLig(5);
	}

	public int getChrCol() {
		return getCol(5);
	}

	public int getCumLig() {
		return getLig(6);
	}

	public int getCumCol() {
		return getCol(6);
	}

	public int getCumNbt() {
		return _pref.getInt("nbt", 4);
	}

	public void setCumNbt(int nbt) {
		_pref.edit().putInt("nbt", nbt).apply();
	}

	public void setScore(int score) {
		_pref.edit().putInt("nb" + _jeu, getNbParties(_jeu) + 1)
			.putLong("tot" + _jeu, _pref.getLong("tot" + _jeu, 0) + score).apply();
	}

	public int getNbParties(int jeu) {
		return _pref.getInt("nb" + jeu, 0);
	}

	public long getMoyenne(int jeu) {
		// Integer division by the count of games played, so callers check getNbParties first, as
		// ActStats skips games with a count of 0.
		return _pref.getLong("tot" + jeu, 0) / getNbParties(jeu);
	}

	public String getDuree(long ms) {
		// Whole seconds, an apostrophe, then hundredths: 61234 ms gives 61'23.
		return (ms / 1000) + "'" + (ms % 1000) / 10;
	}
}
