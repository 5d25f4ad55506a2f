/*
 * Shows the home feed from a fixed resource path. The constants are the inlineAds values passed to
 * HomeGamesFragment and HomeScoreFragment.
 */
package com.belravel.nba.mobile.home.fragment;

import com.belravel.nba.mobileapp.R;

/**
 * The home cards feed; GAMES_INLINE_ADS_* tell the games tabs whether to put ads between games.
 */
public class NBAHomeFragment extends CardListFragment {

	public static final int GAMES_INLINE_ADS_DISABLED = 0;
	public static final int GAMES_INLINE_ADS_ENABLED = 1;

	@Override
	protected String getCardsPath() {
		return getString(R.string.LOADING_PATH_HOME_CARDS);
	}
}
