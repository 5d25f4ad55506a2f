/*
 * Wraps one Team so a list can hold it as a team row.
 */
package com.belravel.nba.mobile.schedule.list;

import com.belravel.nba.mobile.schedule.data.Team;

public class TeamRow {

	public Team team;

	public TeamRow(Team team) {
		this.team = team;
	}
}
