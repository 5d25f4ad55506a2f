/*
 * Parses a Game XML node into its Id, State and Time child texts and its two teams. GameTeam reads
 * each team from the attributes of the AwayTeam or HomeTeam child.
 */
package com.belravel.nba.mobile.scores.data;

import com.belravel.memberships.data.model.XmlParser.Node;

/**
 * One game of the scores feed (a Game node) with its two teams and its state.
 */
public class Game {

	public String game_id, state, time;
	public GameTeam away_team, home_team;

	public Game(Node node) {
		game_id = node.getTextForChild("Id");
		state = node.getTextForChild("State");
		time = node.getTextForChild("Time");
		away_team = new GameTeam(node.getChildWithName("AwayTeam"));
		home_team = new GameTeam(node.getChildWithName("HomeTeam"));
	}

	public static class GameTeam {
		public String triCode, name, score;

		/**
		 * score is kept as the string given in the feed and is never parsed into a number.
		 */
		GameTeam(Node node) {
			triCode = node.getAttributeWithName("TriCode");
			name = node.getAttributeWithName("Name");
			score = node.getAttributeWithName("Score");
		}
	}
}
