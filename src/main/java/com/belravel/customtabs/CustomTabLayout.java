/*
 * A Material TabLayout with only the attribute constructor, so it is created from layout XML.
 */
package com.belravel.customtabs;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The home screen's tab strip.
 */
public class CustomTabLayout extends TabLayout {

	public CustomTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
