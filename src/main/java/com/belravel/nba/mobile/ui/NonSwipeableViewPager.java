/*
 * A ViewPager whose touch handlers consume nothing, so only setCurrentItem from code changes the
 * page.
 */
package com.belravel.nba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that only changes page from code, never by a swipe.
 */
public class NonSwipeableViewPager extends ViewPager {

	public NonSwipeableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Never intercepting leaves touches to the child views.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	/**
	 * Returning false passes the touch back up to the parents instead of dragging pages.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
