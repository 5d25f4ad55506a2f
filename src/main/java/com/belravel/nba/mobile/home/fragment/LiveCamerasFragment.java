package com.belravel.nba.mobile.home.fragment;

/**
 * The cards feed at a path, shown as a card list.
 */
public class LiveCamerasFragment extends CardListFragment {

	public static LiveCamerasFragment newInstance(String path) {
		return withArguments(new LiveCamerasFragment(), path, null, null, null);
	}
}
