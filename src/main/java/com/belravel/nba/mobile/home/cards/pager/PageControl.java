/*
 * Draws page dots itself. Every size comes from a unit of 8 dp, the dots are centred in whatever
 * width the view gets, and both setters redraw.
 */
package com.belravel.nba.mobile.home.cards.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots; the selected page's dot is filled.
 */
public class PageControl extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int numberOfDots;
	private int selected;

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNumberOfDots(int numberOfDots) {
		this.numberOfDots = numberOfDots;
		invalidate();
	}

	public void setSelected(int selected) {
		this.selected = selected;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int dot = (int) (getResources().getDisplayMetrics().density * 8);
		// Asks for one unit of gap before, between and after the dots, and a height of two units.
		// At density 2 with 3 dots the unit is 16 px, giving 112 by 32.
		setMeasuredDimension(resolveSize(dot * (2 * numberOfDots + 1), widthMeasureSpec), resolveSize(dot * 2, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float dot = getResources().getDisplayMetrics().density * 8;
		// Centres the dots: with width 112 and 3 dots, start is 16 and the centres fall at 24, 56
		// and 88, each with radius 8.
		float start = (getWidth() - dot * (2 * numberOfDots - 1)) / 2;
		for (int i = 0; i < numberOfDots; i++) {
			// A selected index outside 0 to n-1 leaves every dot light.
			paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
			canvas.drawCircle(start + dot * (2 * i + 0.5f), getHeight() / 2f, dot / 2, paint);
		}
	}
}
