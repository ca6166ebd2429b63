package com.seldevo.AstrocyteDemo;

/**
 * One cell of a Cumulo group; row and column are indexes from 0.
 */
public class objCumulo {

	int _lig, _col;

	public objCumulo(int lig, int col) {
		_lig = lig;
		_col = col;
	}

	public int getLig() {
		return _lig;
	}

	public int getCol() {
		return _col;
	}
}
