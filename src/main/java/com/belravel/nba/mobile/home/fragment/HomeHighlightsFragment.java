/*
 * Loads the cards path from a string resource instead of from arguments, so newInstance needs no
 * parameters.
 */
package com.belravel.nba.mobile.home.fragment;

import com.belravel.nba.mobileapp.R;

/**
 * The highlights cards feed.
 */
public class HomeHighlightsFragment extends CardListFragment {

	public static HomeHighlightsFragment newInstance() {
		return new HomeHighlightsFragment();
	}

	@Override
	protected String getCardsPath() {
		return getString(R.string.LOADING_PATH_HIGHLIGHTS);
	}
}
