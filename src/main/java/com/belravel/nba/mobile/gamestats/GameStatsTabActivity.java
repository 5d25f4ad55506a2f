/*
 * Builds a vertical frame in code and parses the loaded feed node as a TeamData.Division.
 * StandingsStatsTable then fills the frame from the division's first entry and its teams.
 */
package com.belravel.nba.mobile.gamestats;

import android.widget.LinearLayout;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.belravel.nba.mobile.statistics.team.data.TeamData;
import com.belravel.nba.mobileapp.R;

/**
 * A game's box score (the game stats feed for the game's id): the game's title, then a table of
 * each team's stats.
 */
public class GameStatsTabActivity extends LoadingActivity {

	private TeamData.Division boxScore;
	private LinearLayout frame;

	@Override
	protected void populateViews() {
		frame = new LinearLayout(this);
		frame.setOrientation(LinearLayout.VERTICAL);
		setContentView(frame);
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_BOX_SCORE;
	}

	@Override
	protected void loadWithNode(Node node) {
		boxScore = new TeamData.Division(node);
	}

	@Override
	protected void populate() {
		// When nothing has loaded, populate returns and the frame stays empty.
		if (boxScore == null) return;
		// The division's first entry serves both as the title and as the table's first argument.
		setTitle(boxScore.get(0));
		new StandingsStatsTable(this, frame).populateData(boxScore.get(0), boxScore.teams);
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_gs_sched;
	}
}
