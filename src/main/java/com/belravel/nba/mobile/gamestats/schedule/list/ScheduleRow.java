/*
 * Wraps either a section or a game for the schedule list. The constructor used fixes the type, and
 * the field that does not apply stays null.
 */
package com.belravel.nba.mobile.gamestats.schedule.list;

import com.belravel.nba.mobile.gamestats.schedule.data.GameSection;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;

/**
 * A row of the schedule list: a section header, or a game still to play or played.
 */
public class ScheduleRow {

	public enum Type { SECTION, GAME_SCHEDULED, GAME_FINAL }

	public Type type;
	public GameSection section;
	public ScheduleGameStats game;
	public String feedSource;

	public ScheduleRow(GameSection section) {
		this.type = Type.SECTION;
		this.section = section;
	}

	public ScheduleRow(ScheduleGameStats game, String feedSource) {
		// The split follows the game's isFinal flag, which was worked out when the game was
		// parsed.
		this.type = game.isFinal ? Type.GAME_FINAL : Type.GAME_SCHEDULED;
		this.game = game;
		this.feedSource = feedSource;
	}
}
