/*
 * newInstance stores the game id in the fragment's arguments, and onCreateView builds a vertical
 * frame in code. The loading base class is given the Division class to parse into, plus the box
 * score path and the game id as single-value observables. onDataAvailable then fills the frame
 * with a StandingsStatsTable built from the division's first entry and its teams.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.belravel.nba.mobile.statistics.team.data.TeamData;
import com.belravel.nba.mobileapp.R;

import rx.Observable;

/**
 * A hockey game's box score (the box score feed for the game's id): each team's stats in a table.
 */
public class NHLBoxScoreFragment extends RxLoadingFragment<TeamData.Division> {
    public static final String EXTRA_GAME_ID = "NHLBoxScoreFragment game id";

    private LinearLayout frame;

    public static NHLBoxScoreFragment newInstance(String gameId) {
        NHLBoxScoreFragment fragment = new NHLBoxScoreFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_GAME_ID, gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frame = new LinearLayout(getContext());
        frame.setOrientation(LinearLayout.VERTICAL);
        return frame;
    }

    @Override
    protected Class<TeamData.Division> getClazz() {
        return TeamData.Division.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.just(getString(R.string.LOADING_PATH_BOX_SCORE));
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        // Reads the id stored by newInstance; a fragment made with the plain constructor has no
        // arguments here.
        return Observable.just(getArguments().getString(EXTRA_GAME_ID));
    }

    @Override
    protected void onDataAvailable(TeamData.Division boxScore) {
        // Data that arrives before onCreateView, while there is no frame yet, is dropped.
        if (frame != null) new StandingsStatsTable(getContext(), frame).populateData(boxScore.get(0), boxScore.teams);
    }
}
