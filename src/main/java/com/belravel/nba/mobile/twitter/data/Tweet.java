/*
 * Reads one tweet's four child texts from a parsed XML node. TwitterData builds these, and
 * TweetData copies them for the tweet screen.
 */
package com.belravel.nba.mobile.twitter.data;

import com.belravel.memberships.data.model.XmlParser.Node;

/**
 * One tweet of the feed: &lt;Tweet&gt;&lt;Time/&gt;&lt;User/&gt;&lt;Content/&gt;&lt;ImageUrl/&gt;&lt;/Tweet&gt;.
 */
public class Tweet {
	public final String time, user, content, imageUrl;

	/**
	 * The node must not be null; each field holds whatever the parser returns for that child.
	 */
	public Tweet(Node node) {
		time = node.getTextForChild("Time");
		user = node.getTextForChild("User");
		content = node.getTextForChild("Content");
		imageUrl = node.getTextForChild("ImageUrl");
	}
}
