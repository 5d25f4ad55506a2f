/*
 * Parses a Day XML node: Title becomes title, and each Game child, in feed order, becomes a list
 * element.
 */
package com.belravel.nba.mobile.scores.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * The games of one day (a Day node).
 */
public class Day extends ArrayList<Game> {

	public String title;

	public Day(Node node) {
		title = node.getAttributeWithName("Title");
		for (Node game : node.getChildrenWithName("Game")) add(new Game(game));
	}
}
