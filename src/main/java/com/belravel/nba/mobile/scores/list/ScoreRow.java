/*
 * A list row that holds either a Day, for a header, or a Game. Each constructor sets only one of
 * them, and ScoreAdapter tells the two apart by whether game is null.
 */
package com.belravel.nba.mobile.scores.list;

import com.belravel.nba.mobile.scores.data.Day;
import com.belravel.nba.mobile.scores.data.Game;

/**
 * A row of the scores list: a day's header or a game.
 */
public class ScoreRow {

	public Day day;
	public Game game;

	public ScoreRow(Day day) {
		this.day = day;
	}

	public ScoreRow(Game game) {
		this.game = game;
	}
}
