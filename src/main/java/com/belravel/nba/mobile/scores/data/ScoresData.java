/*
 * Parses the scores feed root: the Week child text becomes week, and each Day child becomes a Day
 * appended in feed order.
 */
package com.belravel.nba.mobile.scores.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * The scores feed: the week's label and its days.
 */
public class ScoresData extends ArrayList<Day> {

	public String week;

	public ScoresData(Node node) {
		week = node.getTextForChild("Week");
		for (Node day : node.getChildrenWithName("Day")) add(new Day(day));
	}
}
