/*
 * Parses a stats table node: the Heading attribute, the names under Columns, and each Line child
 * as a StatLine in seasons, in feed order. getColumns gives StatsGroupView the header names, and
 * the StatLines are its rows.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A table of a player's stats under a heading: its column names and its lines.
 */
public class PlayerStatSection implements Serializable, StatsGroupView.Section {

	public String heading;
	public ArrayList<String> columns = new ArrayList<>();
	public ArrayList<StatLine> seasons = new ArrayList<>();

	public PlayerStatSection(Node node) {
		heading = node.getAttributeWithName("Heading");
		for (Node column : node.getChildWithName("Columns").getChildrenWithName("Column")) columns.add(column.text);
		for (Node line : node.getChildrenWithName("Line")) seasons.add(new StatLine(line));
	}

	@Override
	public List<String> getColumns() {
		return columns;
	}
}
