/*
 * Reads a section's Title attribute and turns each Game child into a ScheduleGameStats in feed
 * order. The section itself is the list of its games.
 */
package com.belravel.nba.mobile.gamestats.schedule.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * A titled group of schedule games (a Section node, e.g. a month).
 */
public class GameSection extends ArrayList<ScheduleGameStats> {

	public String title;

	public GameSection(Node node) {
		title = node.getAttributeWithName("Title");
		for (Node game : node.getChildrenWithName("Game")) add(new ScheduleGameStats(game));
	}
}
