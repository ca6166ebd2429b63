/*
 * One row of cards: each card gets zero width and weight 1, so the cards share the row's width
 * equally, with a 2-pixel margin on every side.
 */
package com.seldevo.AstrocyteDemo;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One row of cards, sharing the width.
 */
public class LineImage extends LinearLayout {

	public LineImage(Context context) {
		super(context);
	}

	public void addCase(CaseImage c) {
		LayoutParams p = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		p.setMargins(2, 2, 2, 2);
		addView(c, p);
	}

	public CaseImage getCase(int i) {
		return (CaseImage) getChildAt(i);
	}

	public int Count() {
		return getChildCount();
	}
}
