/*
 * Builds the tweet list from a parsed feed node. The object itself is the list, in feed order,
 * with the hashtags text kept beside it.
 */
package com.belravel.nba.mobile.twitter.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * The twitter feed: &lt;Twitter&gt;&lt;Hashtags/&gt;&lt;Tweet/&gt;...&lt;/Twitter&gt;, the tweets in order.
 */
public class TwitterData extends ArrayList<Tweet> {
	public final String hashtags;

	public TwitterData(Node node) {
		// A null node gives an empty list and null hashtags instead of failing.
		hashtags = node == null ? null : node.getTextForChild("Hashtags");
		if (node == null) return;
		for (Node tweet : node.getChildrenWithName("Tweet")) add(new Tweet(tweet));
	}
}
