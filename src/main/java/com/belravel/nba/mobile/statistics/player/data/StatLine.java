/*
 * Parses a Line node into a table row for StatsGroupView. The Label attribute is the row label,
 * its Value children are the cells in order, and the Id attribute is the row tag.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of a player's stats (a Line node): a season or a game, and its values.
 */
public class StatLine implements Serializable, StatsGroupView.Row {

	public String label, id;
	public ArrayList<String> values = new ArrayList<>();

	public StatLine(Node node) {
		label = node.getAttributeWithName("Label");
		id = node.getAttributeWithName("Id");
		for (Node value : node.getChildrenWithName("Value")) values.add(value.text);
	}

	@Override
	public String getRowLabel(StatsGroupStatRow.StatType type) {
		return label;
	}

	@Override
	public List<String> getRowValues() {
		return values;
	}

	@Override
	public String getRowTag() {
		return id;
	}
}
