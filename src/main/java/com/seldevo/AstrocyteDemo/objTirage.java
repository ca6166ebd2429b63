package com.seldevo.AstrocyteDemo;

/**
 * One value of a game's draw.
 */
public class objTirage {

	int _value;

	public objTirage(int value) {
		_value = value;
	}

	public int getValue() {
		return _value;
	}
}
