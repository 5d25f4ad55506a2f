/*
 * Parses a recent-games table the same way as PlayerStatSection: a heading, the column names from
 * Columns, and a StatLine in games for each Line child. size counts the game lines, not the
 * columns.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A player's recent games under a heading: its column names and its lines.
 */
public class RecentGameStats implements Serializable, StatsGroupView.Section {

	public String heading;
	public ArrayList<String> columns = new ArrayList<>();
	public ArrayList<StatLine> games = new ArrayList<>();

	public RecentGameStats(Node node) {
		heading = node.getAttributeWithName("Heading");
		for (Node column : node.getChildWithName("Columns").getChildrenWithName("Column")) columns.add(column.text);
		for (Node line : node.getChildrenWithName("Line")) games.add(new StatLine(line));
	}

	/**
	 * Zero when the section has no Line children.
	 */
	public int size() {
		return games.size();
	}

	@Override
	public List<String> getColumns() {
		return columns;
	}
}
