package com.seldevo.AstrocyteDemo;

import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The group of cells holding num that touch the cell at (lig, col), numbered from 1, side by side
 * through one another; diagonals do not count.
 */
public class LineCumulo {

	ArrayList<objCumulo> _tab = new ArrayList<objCumulo>();

	public LineCumulo(LinearLayout lignes, int lig, int col, int num) {
		Ajoute(lignes, lig - 1, col - 1, num);
	}

	private void Ajoute(LinearLayout lignes, int lig, int col, int num) {
		if (lig < 0 || lig >= lignes.getChildCount()) return;
		LineImage l = (LineImage) lignes.getChildAt(lig);
		if (col < 0 || col >= l.Count() || l.getCase(col).getNum() != num) return;
		for (objCumulo o : _tab)
			if (o.getLig() == lig && o.getCol() == col) return;
		_tab.add(new objCumulo(lig, col));
		Ajoute(lignes, lig - 1, col, num);
		Ajoute(lignes, lig + 1, col, num);
		Ajoute(lignes, lig, col - 1, num);
		Ajoute(lignes, lig, col + 1, num);
	}

	public int getScore() {
		return _tab.size();
	}

	public ArrayList<objCumulo> getTab() {
		return _tab;
	}
}
