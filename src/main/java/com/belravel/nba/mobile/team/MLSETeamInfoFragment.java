/*
 * Shows one team's division standings, recent games and leaders, all taken from a TeamData object
 * passed in the fragment arguments. onCreate reads that object before anything else runs.
 * onCreateView then inflates the layout and caches the section views with bind. If there is no
 * data, the whole view is returned hidden; otherwise populateViews fills each of the three
 * sections or hides it when its data is absent. Tapping a leader row opens the player screen with
 * a shared-element transition on the row's thumbnail. The mContext value stored in onAttach is
 * used both for the standings table and for building the player intent.
 */
package com.belravel.nba.mobile.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.statistics.player.TabletPlayerActivity;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.belravel.nba.mobile.statistics.team.data.TeamData;
import com.belravel.nba.mobile.statistics.team.data.TeamLeaderData;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * Tab Fragment for Team Info
 * Contains team standings, team leaders and last games - used for MLSE app
 */

public class MLSETeamInfoFragment extends YinzSupportFragment {

    /**
     * Bundle key that newInstance writes the serialized TeamData under and onCreate reads it back
     * from.
     */
    private static final String EXTRA_TEAM_DATA = "MLSE team info tab fragment team data";

    public static final String FRAGMENT_TAG = "MLSETeamInfoFragment";

    /**
     * Set in onAttach; later used to construct the standings table and to build the player intent
     * in the leader click handler.
     */
    private Context mContext;

    private StandingsStatsTable mStandingsStatsTable;
    private TeamData teamData;

    /**
     * UNDEFINED specs let GridLayout put each added leader cell in the next free position instead
     * of a fixed row or column; every leader row shares these two spec objects.
     */
    private GridLayout.Spec teamColumnSpec = GridLayout.spec(GridLayout.UNDEFINED);
    private GridLayout.Spec teamRowSpec = GridLayout.spec(GridLayout.UNDEFINED);



    //Views
    GridLayout mlseLeadersFrame;
    TextView mlseLeadersHeader;
    ViewGroup mlseLastGamesHeader;
    LinearLayout mlseLastGamesLayout;
    ViewGroup mlseTeamStandings;

    /**
     * Only this factory supplies data; a fragment built any other way keeps teamData null, and its
     * view stays hidden.
     */
    public static MLSETeamInfoFragment newInstance(TeamData teamData) {
        MLSETeamInfoFragment fragment = new MLSETeamInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TEAM_DATA, teamData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a fragment with no arguments, so teamData stays null and onCreateView returns a GONE
     * view.
     */
    public static MLSETeamInfoFragment createFragment(){
        return new MLSETeamInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Extract extras if any
        if(getArguments() != null && getArguments().containsKey(EXTRA_TEAM_DATA)){
            teamData = (TeamData) getArguments().getSerializable(EXTRA_TEAM_DATA);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.mlse_team_info_fragment, container, false);

        bind(view);

        // populateViews reads teamData fields directly, so it must not run when teamData is null;
        // the view is hidden instead.
        if(teamData != null){
            view.setVisibility(View.VISIBLE);
            populateViews();
        }else{
            view.setVisibility(View.GONE);
        }

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    /**
     * Must run before populateViews, which writes into every view cached here.
     */
    private void bind(View view){
        mlseLeadersFrame = (GridLayout) view.findViewById(R.id.mlse_team_info_leaders_frame);
        mlseLeadersHeader = (TextView)view.findViewById(R.id.mlse_team_info_leaders_header);
        mlseLastGamesHeader = (ViewGroup)view.findViewById(R.id.mlse_team_info_last_games_header);
        mlseLastGamesLayout = (LinearLayout)view.findViewById(R.id.mlse_team_info_last_games_layout);
        mlseTeamStandings = (ViewGroup)view.findViewById(R.id.mlse_team_info_standings);
    }


    @Override
    protected void populateViews() {

        // A new table is built on every call, bound to the standings container.
        mStandingsStatsTable = new StandingsStatsTable(mContext, mlseTeamStandings);

        // Only the first entry of the division and the division's team list are passed to the
        // table; with no division data the standings block is hidden.
        if(teamData.division != null && !teamData.division.isEmpty()) {
            mStandingsStatsTable.populateData(teamData.division.get(0), teamData.division.teams);
        }
        else{
            setViewVisibility(mlseTeamStandings, View.GONE);
        }

        // The header's right text gets lastGamesHeading and its left text gets lastGamesDetail;
        // both the header and the rows are hidden when there are no games.
        if(teamData.lastGames != null && !teamData.lastGames.isEmpty()) {
            mlseLastGamesHeader.setVisibility(View.VISIBLE);
            TextView header = (TextView)mlseLastGamesHeader.findViewById(R.id.header_in_page_text_right);
            header.setText(teamData.lastGamesHeading);
            header = (TextView)mlseLastGamesHeader.findViewById(R.id.header_in_page_text_left);
            header.setText(teamData.lastGamesDetail);
            mlseLastGamesLayout.setVisibility(View.VISIBLE);
            populateLastGames();
        }
        else{
            mlseLastGamesHeader.setVisibility(View.GONE);
            mlseLastGamesLayout.setVisibility(View.GONE);
        }

        if (teamData.teamLeaders != null){

            // Leaders appear only when there are at least two entries and the first name is not
            // "--". For example, one leader is hidden, two leaders whose first name is "--" are
            // hidden, and three leaders with a real first name are shown.
            if (!(teamData.teamLeaders.size() < 2 || (!(teamData.teamLeaders.isEmpty()) && "--".equals(teamData.teamLeaders.get(0).name)))){
                mlseLeadersHeader.setVisibility(View.VISIBLE);
                mlseLeadersFrame.setVisibility(View.VISIBLE);

                populateNHLLeaders(mlseLeadersFrame, teamData.teamLeaders);
            }
            else {
                mlseLeadersHeader.setVisibility(View.GONE);
                mlseLeadersFrame.setVisibility(View.GONE);
            }
        }
        else {
            mlseLeadersHeader.setVisibility(View.GONE);
            mlseLeadersFrame.setVisibility(View.GONE);
        }
    }

    private void populateLastGames(){
        // Clears earlier rows so that calling this again does not duplicate games.
        mlseLastGamesLayout.removeAllViews();

        View customView;
        for (ScheduleGameStats lastGame : teamData.lastGames){

            // The row is inflated against the list without attaching it, so it gets the list's
            // layout params before addView. The first cell reads "vs." for home games and "@" for
            // away games.
            customView = inflate.inflate(R.layout.team_last_games_row, mlseLastGamesLayout, false);
            ((FontTextView)customView.findViewById(R.id.team_last_game_at)).setText(lastGame.home ? "vs." : "@");
            ((FontTextView)customView.findViewById(R.id.team_last_game_opponent)).setText(lastGame.opponentTriCode);
            ((FontTextView)customView.findViewById(R.id.team_last_game_date)).setText(lastGame.date_formatted);
            ((FontTextView)customView.findViewById(R.id.team_last_game_result)).setText(lastGame.result);

            mlseLastGamesLayout.addView(customView);

        }

    }

    private void populateNHLLeaders(GridLayout frame, ArrayList<TeamLeaderData> vectorTeamLeaders) {
        // Old rows are removed first; an empty list returns here and leaves the frame empty.
        frame.removeAllViews();

        if (vectorTeamLeaders.isEmpty())
            return;

        for (final TeamLeaderData leader : vectorTeamLeaders){

            View row = inflate.inflate(R.layout.roster_player_nhl, frame, false);

            TextView rosterPlayerLeaderText = (TextView) row.findViewById(R.id.roster_player_leader_text);
            rosterPlayerLeaderText.setText(leader.heading);
            rosterPlayerLeaderText.setVisibility(View.VISIBLE);

            ((TextView) row.findViewById(R.id.roster_player_number)).setText(String.format("%s  %s",  leader.number, leader.position));
            ((TextView) row.findViewById(R.id.roster_player_name)).setText(leader.name);

            // Height and weight are blanked because leader rows show only the number line, the
            // name and two stats. The number line joins number and position with two spaces, for
            // example "9  F".
            format.formatTextView(row, R.id.roster_player_height, "",true);
            format.formatTextView(row, R.id.roster_player_weight,"" ,true);

            // stat0 fills the first stat slot and stat1 fills the second.
            format.formatTextView(row, R.id.roster_player_stat1, leader.stat0, true);
            format.formatTextView(row, R.id.roster_player_stat2, leader.stat1, true);


            // Kept final so the click listener can pass this thumbnail as the shared transition
            // element.
            final ImageView head = (ImageView) row.findViewById(R.id.roster_player_thumb);
            // An image is requested only for a non-empty URL, with player_missing shown while
            // loading and on error.
            if (!TextUtils.isEmpty(leader.imageUrl)) {
                Picasso.get()
                        .load(leader.imageUrl)
                        .error(R.drawable.player_missing)
                        .placeholder(R.drawable.player_missing)
                        .into(head);
            }

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getActivity is null once the fragment is detached, and the transition
                    // options need an Activity, so the tap does nothing then.
                    if (getActivity() != null) {
                        Intent i = PlayerActivity.getIntent(mContext, leader.id);

                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                head,   // Shared element
                                "playerImage"); // The sharedTransitionName
                        // Sends the leader's image URL under the key defined by
                        // TabletPlayerActivity, together with the transition named "playerImage"
                        // on the thumbnail.
                        i.putExtra(TabletPlayerActivity.IMAGE_URL, leader.imageUrl);
                        startActivity(i, options.toBundle());
                    }
                }
            });

            // Each row gets its own LayoutParams built from the shared automatic-placement specs.
            frame.addView(row, new GridLayout.LayoutParams(teamRowSpec, teamColumnSpec));
        }
        frame.setVisibility(View.VISIBLE);
    }

    @Override
    public int getAnalyticsMajorResource()
    {
        // Analytics resource that identifies this screen as the team section.
        return R.string.analytics_res_major_team;
    }
}
