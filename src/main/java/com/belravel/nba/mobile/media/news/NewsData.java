/*
 * Turns a story node into its title, its body and a map of its Link children keyed by each link's
 * type.
 */
package com.belravel.nba.mobile.media.news;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A news story's feed: &lt;Story&gt;&lt;Title/&gt;&lt;Body/&gt;&lt;Links&gt;&lt;Link/&gt;...&lt;/Links&gt;&lt;/Story&gt;, its links by type.
 */
public class NewsData implements Serializable {
	public final String title, body;
	public final Map<String, Link> linkMap = new HashMap<>();

	public NewsData(Node node) {
		title = node.getTextForChild("Title");
		body = node.getTextForChild("Body");
		for (Node l : node.getChildWithName("Links").getChildrenWithName("Link")) {
			Link link = new Link(l);
			// Keys are link types, so when two links share a type the later one replaces the
			// earlier in the map.
			linkMap.put(link.type, link);
		}
	}
}
