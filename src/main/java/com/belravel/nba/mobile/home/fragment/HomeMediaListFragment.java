/*
 * Passes only a path; there is no action and there are no analytics strings.
 */
package com.belravel.nba.mobile.home.fragment;

/**
 * The cards feed at a path, shown as a card list.
 */
public class HomeMediaListFragment extends CardListFragment {

	public static HomeMediaListFragment newInstance(String path) {
		return withArguments(new HomeMediaListFragment(), path, null, null, null);
	}
}
