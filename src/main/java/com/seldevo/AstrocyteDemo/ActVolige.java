package com.seldevo.AstrocyteDemo;

/**
 * Ordering game: the cards show 1 to n face up and must be tapped in increasing order; every tap
 * scores a point, so a perfect game scores n.
 */
public class ActVolige extends ActRapido {

	int _curr = 1;
	int _score;

	public ActVolige() {
		_jeu = 4;
	}

	@Override
	void Tirage() {
		// Nothing is drawn: _tir keeps all n values.
	}

	@Override
	void Retourne(CaseImage c) {
		// Found cards are ignored; a wrong card stays as it is.
		if (!c.getFace()) return;
		_score++;
		_tscore.setText("Score " + _score);
		if (c.getNum() != _curr) return;
		c.Gagne();
		if (++_curr > _tir.size())
			Finir(_score, "" + _score);
	}
}
