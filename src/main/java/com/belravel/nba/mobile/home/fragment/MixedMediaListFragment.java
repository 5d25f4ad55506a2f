/*
 * Only cardPath becomes the fragment's path; loading and display follow CardListFragment.
 */
package com.belravel.nba.mobile.home.fragment;

/**
 * Media and cards together: the cards feed at the card path, whose sources list the media of the
 * media path.
 */
public class MixedMediaListFragment extends CardListFragment {

	public static MixedMediaListFragment newInstance(String mediaPath, String cardPath) {
		return withArguments(new MixedMediaListFragment(), cardPath, null, null, null);
	}
}
