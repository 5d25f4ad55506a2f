/*
 * Shows box-score player tables for one game. The loading base class fetches the box score path
 * with the game id from the arguments and builds a Players from the result. onDataAvailable then
 * adds one StandingsStatsTable per team to a plain vertical LinearLayout. The team id argument
 * narrows this to a single team; null shows every team in feed order.
 */
package com.belravel.nba.mobile.gamestats.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.belravel.nba.mobile.statistics.team.data.TeamData;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

import rx.Observable;

/**
 * The players' box score of a game (the Player rows of each team in the box score feed), or of one
 * team's players when a team id is given.
 */
public class BoxPlayersFragment extends RxLoadingFragment<BoxPlayersFragment.Players> {
    public static final String EXTRA_GAME_ID = "BoxPlayersFragment game id";
    public static final String EXTRA_TEAM_ID = "BoxPlayersFragment team id";

    private LinearLayout frame;

    /**
     * Both ids go into the arguments, so the framework keeps them when the fragment is recreated.
     * Pass a null teamId to show all teams.
     */
    public static BoxPlayersFragment newInstance(String gameId, String teamId) {
        BoxPlayersFragment fragment = new BoxPlayersFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_GAME_ID, gameId);
        args.putString(EXTRA_TEAM_ID, teamId);
        fragment.setArguments(args);
        return fragment;
    }

    /** Each team's players, as rows of stats under the team's name. */
    public static class Players extends ArrayList<Players.TeamPlayers> {
        public static class TeamPlayers {
            public String teamId, name;
            public ArrayList<TeamData.NamedValueStatArray> players = new ArrayList<>();
        }

        /**
         * Each Team child becomes one entry with its Id, its Header as the table title, and one
         * stat array per Player child, all in feed order.
         */
        public Players(Node node) {
            for (Node team : node.getChildrenWithName("Team")) {
                TeamPlayers teamPlayers = new TeamPlayers();
                teamPlayers.teamId = team.getAttributeWithName("Id");
                teamPlayers.name = team.getAttributeWithName("Header");
                for (Node player : team.getChildrenWithName("Player")) teamPlayers.players.add(new TeamData.NamedValueStatArray(player));
                add(teamPlayers);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame starts empty; tables are added to it only when data arrives.
        frame = new LinearLayout(getContext());
        frame.setOrientation(LinearLayout.VERTICAL);
        return frame;
    }

    @Override
    protected Class<Players> getClazz() {
        // Players is the type the loaded data is built as, and its constructor takes the loaded
        // node.
        return Players.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.just(getString(R.string.LOADING_PATH_BOX_SCORE));
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.just(getArguments().getString(EXTRA_GAME_ID));
    }

    @Override
    protected void onDataAvailable(Players players) {
        // Data that arrives before onCreateView has made the frame is dropped.
        if (frame == null) return;
        String teamId = getArguments().getString(EXTRA_TEAM_ID);
        for (Players.TeamPlayers team : players) {
            // A team is shown when no team id was given or when its Id matches exactly. With two
            // teams and a teamId matching the second, only the second team's table is made.
            if (teamId == null || teamId.equals(team.teamId)) new StandingsStatsTable(getContext(), frame).populateData(team.name, team.players);
        }
    }
}
