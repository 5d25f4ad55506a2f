/*
 * Reads a Game node's text children into strings and a boolean, then works out whether the game is
 * over.
 */
package com.belravel.nba.mobile.gamestats.schedule.data;

import com.belravel.memberships.data.model.XmlParser.Node;

import java.io.Serializable;

/**
 * One game of a schedule (a Game node) from the team's side: opponent, home or away, date, time,
 * state and result.
 */
public class ScheduleGameStats implements Serializable {

	public String id, opponentTriCode, opponentName, date_formatted, time, result, state;
	public boolean home;
	public boolean isFinal;

	public ScheduleGameStats(Node node) {
		id = node.getTextForChild("Id");
		opponentTriCode = node.getTextForChild("OpponentTriCode");
		opponentName = node.getTextForChild("OpponentName");
		date_formatted = node.getTextForChild("Date");
		time = node.getTextForChild("Time");
		result = node.getTextForChild("Result");
		state = node.getTextForChild("State");
		home = node.getBooleanChildWithName("Home");
		// A game is final when its state is FINAL in any case, or when any non-empty result
		// exists. State "Final" with no result counts, and so does "PRE" with a result; "PRE" with
		// no result does not.
		isFinal = "FINAL".equalsIgnoreCase(state) || (result != null && !result.isEmpty());
	}
}
