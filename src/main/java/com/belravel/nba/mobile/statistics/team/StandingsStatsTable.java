/*
 * Builds a standings table from plain TextViews inside a frame supplied by the caller.
 * populateData clears the frame, adds a bold title row, then a bold row of short stat names taken
 * from the first team. It then adds one normal row per team, with the team's header and stat
 * values. Each row gives its first cell weight 3 and every other cell weight 1, so columns line up
 * when teams have equal stat counts.
 */
package com.belravel.nba.mobile.statistics.team;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.nba.mobile.statistics.team.data.TeamData;

import java.util.ArrayList;

/**
 * Fills a standings frame: a title row, a row of stat names, then one row a team (its header and
 * stat values).
 */
public class StandingsStatsTable {

	private final Context context;
	private final ViewGroup frame;

	public StandingsStatsTable(Context context, ViewGroup frame) {
		this.context = context;
		this.frame = frame;
	}

	public void populateData(String title, ArrayList<TeamData.NamedValueStatArray> teams) {
		// Clearing first lets the same frame be filled again without stacking old rows.
		frame.removeAllViews();
		addRow(title, null, true);
		// With no teams, only the title row is drawn.
		if (teams.isEmpty()) return;
		ArrayList<String> names = new ArrayList<>();
		// Column names come from the first team alone; every team's values are placed under them
		// by position.
		for (NamedValueStat stat : teams.get(0)) names.add(stat.shortName);
		addRow("", names, true);
		for (TeamData.NamedValueStatArray team : teams) {
			ArrayList<String> values = new ArrayList<>();
			for (NamedValueStat stat : team) values.add(stat.value);
			addRow(team.header, values, false);
		}
	}

	private void addRow(String first, ArrayList<String> cells, boolean bold) {
		LinearLayout row = new LinearLayout(context);
		// For example, with 5 stats a row weighs 8 in total, so the first cell gets 3/8 of the
		// width and each stat 1/8. The title row has no other cells, so its one cell fills the
		// row.
		row.addView(cell(first, 3, bold));
		if (cells != null) for (String cell : cells) row.addView(cell(cell, 1, bold));
		frame.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private TextView cell(String text, float weight, boolean bold) {
		TextView view = new TextView(context);
		view.setText(text);
		if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
		// Width 0 lets the weight alone decide each cell's share of the row.
		view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
		return view;
	}
}
