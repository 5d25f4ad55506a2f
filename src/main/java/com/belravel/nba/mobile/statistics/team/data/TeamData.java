/*
 * Parses the team page feed: id, name, tricode and logo url, then each optional section. Those
 * sections are stat groups, the division standings, the last games with their heading and detail,
 * and the leaders. Every section is guarded by a presence check, so a missing one leaves an empty
 * list or a null division. The nested NamedValueStatArray and Division types are shared with the
 * standings code, where one Division is one group.
 */
package com.belravel.nba.mobile.statistics.team.data;

import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.statistics.team.NamedValueStat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The team page feed: stat groups for the headline, the team's division standings, its last games
 * and its leaders.
 */
public class TeamData implements Serializable {

	public String id, name, triCode, logoUrl;
	public ArrayList<NamedValueStatArray> stats = new ArrayList<>();
	public Division division;
	public ArrayList<ScheduleGameStats> lastGames = new ArrayList<>();
	public String lastGamesHeading, lastGamesDetail;
	public ArrayList<TeamLeaderData> teamLeaders = new ArrayList<>();

	public TeamData(Node node) {
		id = node.getTextForChild("Id");
		name = node.getTextForChild("Name");
		triCode = node.getTextForChild("TriCode");
		logoUrl = node.getTextForChild("LogoUrl");
		if (node.hasChildWithName("Stats")) {
			for (Node group : node.getChildWithName("Stats").getChildrenWithName("Group")) stats.add(new NamedValueStatArray(group));
		}
		// division stays null when there is no Division child, so readers must check for null.
		if (node.hasChildWithName("Division")) division = new Division(node.getChildWithName("Division"));
		if (node.hasChildWithName("LastGames")) {
			Node games = node.getChildWithName("LastGames");
			// Heading and detail are set only when LastGames exists; otherwise they stay null.
			lastGamesHeading = games.getAttributeWithName("Heading");
			lastGamesDetail = games.getAttributeWithName("Detail");
			for (Node game : games.getChildrenWithName("Game")) lastGames.add(new ScheduleGameStats(game));
		}
		if (node.hasChildWithName("Leaders")) {
			for (Node leader : node.getChildWithName("Leaders").getChildrenWithName("Leader")) teamLeaders.add(new TeamLeaderData(leader));
		}
	}

	/**
	 * A row of stats under a header (a Group or Team node holding Stat nodes).
	 */
	public static class NamedValueStatArray extends ArrayList<NamedValueStat> {
		public String header;

		/**
		 * Serves both Group and Team nodes: Header is the row label, and each Stat child is one
		 * value, in order.
		 */
		public NamedValueStatArray(Node node) {
			header = node.getAttributeWithName("Header");
			for (Node stat : node.getChildrenWithName("Stat")) add(new NamedValueStat(stat));
		}
	}

	/**
	 * The division's name (item 0) and the standings row of each of its teams.
	 */
	public static class Division extends ArrayList<String> {
		public ArrayList<NamedValueStatArray> teams = new ArrayList<>();

		/**
		 * The name goes in as element 0, so get(0) is the title; the constructor adds nothing else
		 * to the list itself, and team rows go in teams.
		 */
		public Division(Node node) {
			add(node.getAttributeWithName("Name"));
			for (Node team : node.getChildrenWithName("Team")) teams.add(new NamedValueStatArray(team));
		}
	}
}
