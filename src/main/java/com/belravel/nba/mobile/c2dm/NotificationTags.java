/*
 * Holds push tags in document order, parsed from a node's Tag children; tagWithId ignores case and
 * returns the first match, or null when no tag matches.
 */
package com.belravel.nba.mobile.c2dm;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * A list of push tags (the Tag children of a Tags node).
 */
public class NotificationTags extends ArrayList<NotificationTag> {

	public NotificationTags() {
	}

	public NotificationTags(Node node) {
		for (Node tag : node.getChildrenWithName("Tag")) add(new NotificationTag(tag));
	}

	public NotificationTag tagWithId(String tagId) {
		for (NotificationTag tag : this) if (tag.tag_id.equalsIgnoreCase(tagId)) return tag;
		return null;
	}
}
