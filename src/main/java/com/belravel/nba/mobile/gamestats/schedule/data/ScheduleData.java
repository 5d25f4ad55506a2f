/*
 * Reads the schedule feed's text children, and turns its Section children into GameSection entries
 * in feed order.
 */
package com.belravel.nba.mobile.gamestats.schedule.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * The schedule feed: its sections, the game to scroll to, the feed's client and the text shown
 * when there is no schedule.
 */
public class ScheduleData extends ArrayList<GameSection> {

	public String client;
	public String defaultGameId;
	public String unavailableText;

	public ScheduleData(Node node) {
		client = node.getTextForChild("Client");
		// When there is no DefaultGameId child, the id is the empty string rather than whatever
		// getTextForChild gives for a missing child.
		defaultGameId = node.hasChildWithName("DefaultGameId") ? node.getTextForChild("DefaultGameId") : "";
		unavailableText = node.getTextForChild("UnavailableText");
		for (Node section : node.getChildrenWithName("Section")) add(new GameSection(section));
	}
}
