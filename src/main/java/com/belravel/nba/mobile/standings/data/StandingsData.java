/*
 * Parses the standings feed into five lists of groups, one per kind, all built the same way by
 * groups, plus the category to open on. Each list is non-null and is empty when its wrapper node
 * is missing. StandingsTabFragment picks one list by its tab Type.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.statistics.team.data.TeamData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The standings feed: its groups by kind (Divisions, Competitions, Conferences, Playoffs, Leagues,
 * each holding Group nodes) and the kind shown first ('C' conference, 'D' division).
 */
public class StandingsData implements Serializable {

	public ArrayList<TeamData.Division> divisions, competitions, conferences, playoffs, leagues;
	public Character defaultCategory;

	public StandingsData(Node node) {
		divisions = groups(node, "Divisions");
		competitions = groups(node, "Competitions");
		conferences = groups(node, "Conferences");
		playoffs = groups(node, "Playoffs");
		leagues = groups(node, "Leagues");
		String category = node.getAttributeWithName("DefaultCategory");
		// A missing or empty DefaultCategory falls back to 'D'. Otherwise only its first character
		// counts, so "Conference" gives 'C'.
		defaultCategory = category == null || category.isEmpty() ? 'D' : category.charAt(0);
	}

	private static ArrayList<TeamData.Division> groups(Node node, String name) {
		ArrayList<TeamData.Division> groups = new ArrayList<>();
		// The wrapper is checked first, so an absent kind yields an empty list instead of reading
		// a child that is not there.
		if (node.hasChildWithName(name)) {
			for (Node group : node.getChildWithName(name).getChildrenWithName("Group")) groups.add(new TeamData.Division(group));
		}
		return groups;
	}
}
