/*
 * Reads one Tab node's attributes into public fields when the object is built, and keeps the
 * Action attribute as a raw string. Being Serializable lets a tab be passed whole between
 * components.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.util.YCUrl;
import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * One tab of a waistband (a Tab node): what kind of list it shows, where its data comes from and
 * the link its cards use.
 */
public class FilterBarTab implements Serializable {

	public enum ListType { WEBSITE, MEDIA, CARDS, HIGHLIGHTS, SCHEDULE, STATS, TEAM, SCORES, GAME_TRACKER, ROSTER, STANDINGS, CAMS_LIVE, LIVE, EVENTS, AGGREGATE, UNKNOWN }

	public ListType list_type;
	public String title, path, league, mediaPath, card_path;
	public boolean isDefault;
	private final String action;

	public FilterBarTab(Node node) {
		try {
			// valueOf matches names exactly, so the value is upper-cased first ("media" becomes
			// MEDIA). Any name outside the enum becomes UNKNOWN instead of throwing.
			list_type = ListType.valueOf(node.getAttributeWithName("Type").toUpperCase());
		} catch (IllegalArgumentException e) {
			list_type = ListType.UNKNOWN;
		}
		title = node.getAttributeWithName("Title");
		path = node.getAttributeWithName("Path");
		String leagueAttr = node.getAttributeWithName("League");
		// An empty League attribute is stored as null, so callers can test for null alone.
		league = leagueAttr.isEmpty() ? null : leagueAttr;
		mediaPath = node.getAttributeWithName("MediaPath");
		card_path = node.getAttributeWithName("CardPath");
		isDefault = node.getBooleanAttributeWithName("Default");
		action = node.getAttributeWithName("Action");
	}

	/**
	 * Builds a new YCUrl from the stored string on each call.
	 */
	public YCUrl getAction() {
		return new YCUrl(action);
	}
}
