/*
 * A plain ViewPager subclass with no behaviour of its own. Only the constructor that layout
 * inflation uses is declared.
 */
package com.belravel.nba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's pager of headline stories.
 */
public class RedesignHeadlineScrollView extends ViewPager {

	public RedesignHeadlineScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
