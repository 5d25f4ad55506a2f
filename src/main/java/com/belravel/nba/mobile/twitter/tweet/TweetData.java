/*
 * Copies a Tweet's four strings into a Serializable value so they can be passed as an extra, since
 * Tweet itself is not Serializable.
 */
package com.belravel.nba.mobile.twitter.tweet;

import com.belravel.nba.mobile.twitter.data.Tweet;

import java.io.Serializable;

/**
 * A tweet as the tweet screen's extra.
 */
public class TweetData implements Serializable {
	public final String time, user, content, imageUrl;

	public TweetData(Tweet tweet) {
		time = tweet.time;
		user = tweet.user;
		content = tweet.content;
		imageUrl = tweet.imageUrl;
	}
}
