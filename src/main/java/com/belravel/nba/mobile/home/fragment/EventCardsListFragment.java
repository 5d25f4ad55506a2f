/*
 * Passes only a path; there is no action and there are no analytics strings.
 */
package com.belravel.nba.mobile.home.fragment;

/**
 * The cards feed at a path, shown as a card list.
 */
public class EventCardsListFragment extends CardListFragment {

	public static EventCardsListFragment newInstance(String path) {
		return withArguments(new EventCardsListFragment(), path, null, null, null);
	}
}
