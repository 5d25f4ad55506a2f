/*
 * Holds media filters as immutable key and value string pairs, one FilterItem per filter, with
 * getters and no further logic.
 */
package com.belravel.nba.mobile.personalization.data;

/**
 * The media filters of the favorite players' card: each a name shown on its pill and the tag it matches.
 */
public class FavoritePlayerMediaFilterData {

	public static class FilterItem {
		private final String key, value;

		public FilterItem(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}
}
