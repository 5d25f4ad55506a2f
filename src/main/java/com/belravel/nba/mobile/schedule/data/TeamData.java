/*
 * A list of teams built from the Team children of a node, with case-insensitive lookups by tricode
 * and by full name.
 */
package com.belravel.nba.mobile.schedule.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.util.ArrayList;

/**
 * The league's teams, from the Team children of the teams config node.
 */
public class TeamData extends ArrayList<Team> {

	public TeamData(Node node) {
		// A null node gives an empty list.
		if (node == null) return;
		for (Node teamNode : node.getChildrenWithName("Team")) {
			add(new Team(teamNode));
		}
	}

	/**
	 * Returns the first match ignoring case, e.g. "abc" finds "ABC"; teams with a null tricode are
	 * skipped and no match returns null.
	 */
	public Team teamForTricode(String tricode) {
		for (Team team : this) {
			if (team.tricode != null && team.tricode.equalsIgnoreCase(tricode)) return team;
		}
		return null;
	}

	/**
	 * Same rule as teamForTricode, applied to fullName.
	 */
	public Team teamForFullName(String fullName) {
		for (Team team : this) {
			if (team.fullName != null && team.fullName.equalsIgnoreCase(fullName)) return team;
		}
		return null;
	}
}
