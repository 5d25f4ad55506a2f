/*
 * Shows one kind of standings, chosen by Type, from a StandingsData passed in the fragment
 * arguments. newInstance serialises both into a Bundle, and onCreateView reads them back and picks
 * the matching list of groups. It then stacks one vertical table per group, and
 * StandingsStatsTable fills each one with the group's name as title and its team rows.
 */
package com.belravel.nba.mobile.standings.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.belravel.nba.mobile.statistics.team.data.TeamData;

import java.util.ArrayList;

/**
 * One kind of standings: a table for each of its groups.
 */
public class StandingsTabFragment extends Fragment {

	public enum Type { DIVISION, COMPETITIONS, CONFERENCE, PLAYOFFS, LEAGUE }

	private static final String EXTRA_TYPE = "standings tab type";
	private static final String EXTRA_DATA = "standings tab data";

	/**
	 * Use this rather than the constructor: arguments survive the fragment being recreated, and
	 * plain fields would not.
	 */
	public static StandingsTabFragment newInstance(Type type, StandingsData data) {
		StandingsTabFragment fragment = new StandingsTabFragment();
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_TYPE, type);
		args.putSerializable(EXTRA_DATA, data);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout frame = new LinearLayout(getContext());
		frame.setOrientation(LinearLayout.VERTICAL);
		StandingsData data = (StandingsData) requireArguments().getSerializable(EXTRA_DATA);
		// Groups appear in feed order; an empty list gives an empty frame.
		for (TeamData.Division group : groups(data, (Type) requireArguments().getSerializable(EXTRA_TYPE))) {
			LinearLayout table = new LinearLayout(getContext());
			table.setOrientation(LinearLayout.VERTICAL);
			// group.get(0) is the name that Division stores as its first element, and teams holds
			// one stat row per team.
			new StandingsStatsTable(getContext(), table).populateData(group.get(0), group.teams);
			frame.addView(table);
		}
		return frame;
	}

	/**
	 * DIVISION has no case of its own and reaches divisions through default.
	 */
	private static ArrayList<TeamData.Division> groups(StandingsData data, Type type) {
		switch (type) {
			case CONFERENCE: return data.conferences;
			case COMPETITIONS: return data.competitions;
			case PLAYOFFS: return data.playoffs;
			case LEAGUE: return data.leagues;
			default: return data.divisions;
		}
	}
}
