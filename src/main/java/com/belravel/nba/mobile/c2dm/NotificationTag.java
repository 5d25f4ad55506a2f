/*
 * Builds one push tag from a Tag node's Id, Name and EnabledByDefault attributes; enabled starts
 * equal to the default until BetterC2DMManager overwrites it with the user's saved choice.
 */
package com.belravel.nba.mobile.c2dm;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * A push tag (a Tag node of the push server's tag list): its id, its label, whether it starts on,
 * and whether the user has it on.
 */
public class NotificationTag implements Serializable {

	public String tag_id;
	public String name;
	public boolean enabled_by_default;
	public boolean enabled;

	public NotificationTag(Node node) {
		tag_id = node.getAttributeWithName("Id");
		name = node.getAttributeWithName("Name");
		enabled_by_default = node.getBooleanAttributeWithName("EnabledByDefault");
		enabled = enabled_by_default;
	}
}
