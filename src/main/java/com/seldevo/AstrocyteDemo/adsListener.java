package com.seldevo.AstrocyteDemo;

/**
 * Told by ClsAdMob when the full-screen ad before a game is over.
 */
public interface adsListener {
	void HandleEnd();
}
