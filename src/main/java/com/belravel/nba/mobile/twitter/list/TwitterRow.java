/*
 * Wraps one Tweet as an item of the tweets list.
 */
package com.belravel.nba.mobile.twitter.list;

import com.belravel.nba.mobile.twitter.data.Tweet;

/**
 * A row of the tweets list.
 */
public class TwitterRow {
	public final Tweet tweet;

	public TwitterRow(Tweet tweet) {
		this.tweet = tweet;
	}
}
