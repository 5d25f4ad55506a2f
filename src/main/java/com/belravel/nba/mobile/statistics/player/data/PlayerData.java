/*
 * Parses the whole player feed in one pass: the card, headline LeaderStats, the season and career
 * bar graphs, stat sections, recent game sections and media items. Every part is read from a named
 * child of the root. Each list starts empty, is only appended to, and keeps feed order.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The player feed: the player's card, headline stats, season and career graphs, stat tables, recent
 * games and related media.
 */
public class PlayerData implements Serializable {

	public String id;
	public PlayerCard player_card;
	public ArrayList<LeaderStat> leaderStats = new ArrayList<>();
	public BarGraphData seasonBarGraphData, careerBarGraphData;
	public boolean hasGraphs;
	public ArrayList<PlayerStatSection> stat_sections = new ArrayList<>();
	public ArrayList<RecentGameStats> recent_game_stats = new ArrayList<>();
	public ArrayList<MediaItem> mediaItems = new ArrayList<>();

	public PlayerData(Node node) {
		id = node.getTextForChild("Id");
		player_card = new PlayerCard(node.getChildWithName("PlayerCard"));
		for (Node stat : node.getChildWithName("LeaderStats").getChildrenWithName("Stat")) leaderStats.add(new LeaderStat(stat));
		// Both graph nodes must be present; only one of them leaves hasGraphs false.
		hasGraphs = node.hasChildWithName("SeasonGraph") && node.hasChildWithName("CareerGraph");
		seasonBarGraphData = new BarGraphData(node.getChildWithName("SeasonGraph"));
		careerBarGraphData = new BarGraphData(node.getChildWithName("CareerGraph"));
		for (Node section : node.getChildWithName("StatSections").getChildrenWithName("Section")) stat_sections.add(new PlayerStatSection(section));
		// Recent games come as Section children of RecentGames, and each becomes a RecentGameStats
		// table.
		for (Node recent : node.getChildWithName("RecentGames").getChildrenWithName("Section")) recent_game_stats.add(new RecentGameStats(recent));
		for (Node item : node.getChildWithName("Media").getChildrenWithName("Item")) mediaItems.add(new MediaItem(item));
	}

	/** A headline stat of the player's card. */
	public static class LeaderStat implements Serializable {
		public String statAbbreviation, statValueShort;

		/**
		 * Package-private; reads the Abbreviation and Value attributes of a Stat node.
		 */
		LeaderStat(Node node) {
			statAbbreviation = node.getAttributeWithName("Abbreviation");
			statValueShort = node.getAttributeWithName("Value");
		}
	}

	/** A bar graph of one stat: its heading and a bar a label (a season). */
	public static class BarGraphData implements Serializable {
		public String heading;
		public ArrayList<String> labels = new ArrayList<>();
		public ArrayList<Float> values = new ArrayList<>();

		/**
		 * labels and values grow together, one pair per Bar, so they always have the same length
		 * and index i is the same bar in both.
		 */
		BarGraphData(Node node) {
			heading = node.getAttributeWithName("Heading");
			for (Node bar : node.getChildrenWithName("Bar")) {
				labels.add(bar.getAttributeWithName("Label"));
				// 0 is the default handed to the parser for this bar's Value attribute.
				values.add(bar.getFloatAttributeWithName("Value", 0));
			}
		}
	}
}
