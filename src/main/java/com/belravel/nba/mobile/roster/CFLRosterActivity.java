/*
 * Loads a sorted roster from the league's base URL, parses the returned node into CFLRosterData
 * and shows each section as a heading over a stats table. An optional query string from the
 * launching intent is appended to the request URL. Loading runs through LoadingActivity callbacks:
 * getLoadingUrl supplies the request, loadWithNode stores the parsed data, and populateViews and
 * populate build the layout. Tapping a player row opens that player's screen.
 */
package com.belravel.nba.mobile.roster;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.roster.data.CFLRosterData;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

public class CFLRosterActivity extends LoadingActivity {

    /**
     * Intent extra key for a raw query string, given without the leading "?", that is appended to
     * the roster URL.
     */
    public static final String EXTRA_PARAM_STRING = "CFL Roster Activity param string";

    CFLRosterData data;

    private String param_string;
    private View rootView;
    private LinearLayout statsFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent i = getIntent();
        // Read before super.onCreate so the field is already set if the base class asks for the
        // loading URL while it starts up.
        param_string = i.getStringExtra(EXTRA_PARAM_STRING);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadWithNode(Node result) {
        DLog.v("Calling loadwithnode in CFLRosterActivity");
        data = new CFLRosterData(result);
    }

    @Override
    protected boolean loadRequired() {
        // Once loadWithNode has stored data, no further load is requested.
        return data == null;
    }

    @Override
    protected String getLoadingUrl() {

        String query_path = getResources().getString(R.string.LOADING_PATH_SORT_ROSTER);

        String query_append = "";

        // With param_string "team=3" the URL becomes base URL + roster path + "?team=3"; without
        // the extra nothing is appended.
        if (param_string != null) {
            query_append = "?" + param_string;
        }

        return Config.getBaseUrl(getOverrideLeagueString()) + query_path + query_append;
    }

    @Override
    protected void populateTitlebar() {
        // A title that is already set is kept; only an empty one falls back to the cfl_roster
        // string.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getResources().getString(R.string.cfl_roster);
        }
        super.populateTitlebar();
    }

    @Override
    protected void populateViews() {

        setContentView(R.layout.cfl_roster_activity);

        rootView = this.findViewById(R.id.root);
        statsFrame = (LinearLayout) rootView.findViewById(R.id.stats_frame);

    }

    @Override
    protected void populate() {

        // The frame is cleared first so a repeated populate rebuilds the sections instead of
        // appending duplicates.
        statsFrame.removeAllViews();

        for (StatisticsSection section : data.sections) {

            // The header
            View header = inflate.inflate(R.layout.header_in_page_wrap, null);
            ((FontTextView) header.findViewById(R.id.header_in_page_text)).setText(section.heading);

            // The stats group
            StatsGroupView sg = new StatsGroupView(this);
            // Row taps are reported to this activity's onClick.
            sg.setRowClickListener(this);
            sg.setData(StatsGroupStatRow.StatType.NUMBER_POS, section, section.players, true, true);

            statsFrame.addView(header);
            statsFrame.addView(sg);

        }

    }

    @Override
    public void onClick(View v) {

        if (v instanceof StatsGroupStatRow) {
            // Each row view's tag holds its StatRow, and that row's tag identifies the player for
            // PlayerActivity.
            StatsGroupView.StatRow row = (StatsGroupView.StatRow) ((StatsGroupStatRow) v).getTag();
            Intent intent = PlayerActivity.getIntent(this, row.tag);
            startActivity(intent);
        }

        // The base handler runs for every click, including row taps.
        super.onClick(v);
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_sort_roster;
    }

}
