/*
 * Measures the grid with an AT_MOST height limit so large that GridView sizes itself to all its
 * rows. Inside a scrolling parent it then shows every item rather than scrolling.
 */
package com.teltedor.ijiajia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

	}

	public NoScrollGridView(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	public NoScrollGridView(Context context) {

		super(context);

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Shifting by two keeps the size within the 30 bits a MeasureSpec has beside its mode
		// bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,

				MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
