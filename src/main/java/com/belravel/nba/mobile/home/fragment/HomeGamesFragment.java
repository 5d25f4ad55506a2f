/*
 * Creates the league's games tab by handing the league and the inline-ads mode to the superclass
 * through arguments.
 */
package com.belravel.nba.mobile.home.fragment;

import android.os.Bundle;

import com.belravel.nba.mobile.team.MLSEGameTrackerFragment;

/**
 * The league's tab of the home screen; inlineAds is one of NBAHomeFragment's GAMES_INLINE_ADS_*.
 */
public class HomeGamesFragment extends MLSEGameTrackerFragment {

	/**
	 * The same string as HomeScoreFragment.EXTRA_INLINE_ADS.
	 */
	public static final String EXTRA_INLINE_ADS = "home games inline ads";

	public static HomeGamesFragment newInstance(String league, int inlineAds) {
		HomeGamesFragment fragment = new HomeGamesFragment();
		Bundle args = new Bundle();
		// The key is a literal rather than a constant, so its spelling must match wherever the
		// league argument is read.
		args.putString("loading fragment league param", league);
		args.putInt(EXTRA_INLINE_ADS, inlineAds);
		fragment.setArguments(args);
		return fragment;
	}
}
