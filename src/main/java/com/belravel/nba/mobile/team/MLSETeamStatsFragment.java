/*
 * Loads one team's statistics through RxLoadingFragment, using the roster loading path and the
 * team id, and renders one StatsGroupView per section, with a header for sections that have one.
 * onCreate reads the team id from the arguments; the loading-id observable sends an empty string
 * when there is none. onDataAvailable rebuilds the stats frame on each delivery. Row taps come
 * back to onClick, which opens PlayerActivity with the row's tag. The analytics minor string is
 * the team id only when Config.isNBADLeagueApp() is true.
 */
package com.belravel.nba.mobile.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;
import com.belravel.nba.mobile.statistics.data.StatisticsData;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class MLSETeamStatsFragment extends RxLoadingFragment<StatisticsData> {

    /**
     * Bundle key that newInstance(String) writes the team id under and onCreate reads it back
     * from.
     */
    public static final String EXTRA_TEAM_ID = "MLSE team stats fragment extra team id";

    public static final String FRAGMENT_TAG = "MLSETeamStatsFragment";

    private Context mContext;
    private Unbinder unbinder;

    View rootView;
    LinearLayout mlseStatsframe;

    private StatisticsData statsData;
    private String teamId;

    /**
     * Without arguments, teamId stays null, so the loading id becomes "".
     */
    public static MLSETeamStatsFragment newInstance() {
        MLSETeamStatsFragment fragment = new MLSETeamStatsFragment();
        return fragment;
    }

    public static MLSETeamStatsFragment newInstance(String teamId) {
        MLSETeamStatsFragment fragment = new MLSETeamStatsFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TEAM_ID, teamId);
        fragment.setArguments(args);
        return fragment;
    }

    public static MLSETeamStatsFragment createFragment(){
        return new MLSETeamStatsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //extract extras
        if(getArguments() != null && getArguments().containsKey(EXTRA_TEAM_ID)){
            // Read before super.onCreate, so teamId is set before the base class's own creation
            // logic runs.
            teamId = getArguments().getString(EXTRA_TEAM_ID);
        }

        super.onCreate(savedInstanceState);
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

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers the getString call until the observable is subscribed, rather than
        // resolving it when this method runs.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_ROSTER);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A missing team id is sent as an empty string instead of null.
                final String retVal = (teamId == null) ? "" : teamId;
                return retVal;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.mlse_team_stats_fragment, container, false);

        bind(view);


        return view;
    }

    /**
     * Must run before onDataAvailable, which writes into mlseStatsframe and rootView.
     */
    private void bind(View view){
        rootView = view.findViewById(R.id.mlse_team_stats_root);
        mlseStatsframe = (LinearLayout) view.findViewById(R.id.mlse_stats_frame);
    }

    @Override
    protected void onDataAvailable(StatisticsData data) {

        statsData = data;

        // Clears earlier content so each data delivery replaces the sections instead of adding to
        // them.
        mlseStatsframe.removeAllViews();

        if (statsData != null) {
            rootView.setVisibility(View.VISIBLE);

            for(StatisticsSection section : statsData.sections) {

                // A header is added only for a non-null, non-empty heading; its bottom padding of
                // activity_content_margin separates it from the group below.
                if(section.heading != null && !"".equals(section.heading)){
                    View header = inflate.inflate(R.layout.header_in_page, null);
                    TextView headerText = (TextView)header.findViewById(R.id.header_in_page_text);
                    headerText.setText(section.heading);
                    header.setPadding(0, 0, 0, (int)getResources().getDimension(R.dimen.activity_content_margin));

                    mlseStatsframe.addView(header);
                }
                // Each section gets its own group view, and its row clicks are routed to this
                // fragment's onClick.
                StatsGroupView view = new StatsGroupView(mContext);
                view.setRowClickListener(this);
                view.setData(StatsGroupStatRow.StatType.NUMBER_POS, section, section.players, true, true);
                mlseStatsframe.addView(view);

            }
        }else{
            rootView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        DLog.v("MLSE", " Team stats on click");
        // Only StatsGroupStatRow views are handled. Their tag holds a StatRow whose tag field is
        // passed to PlayerActivity.getIntent; a null StatRow is ignored.
        if (view instanceof StatsGroupStatRow) {
            StatsGroupView.StatRow statRow = (StatsGroupView.StatRow)((StatsGroupStatRow)view).getTag();
            if(statRow != null){
                Intent intent = PlayerActivity.getIntent(mContext, statRow.tag);
                startActivity(intent);
            }

        }

        // Runs for every click, handled here or not.
        super.onClick(view);
    }

    @Override
    protected Class<StatisticsData> getClazz() {
        // Matches the RxLoadingFragment type parameter given to the base class.
        return StatisticsData.class;
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_roster;
    }

    @Override
    public String getAnalyticsMinorString() {

        // For that app, the minor string is the team id, which can be null when no id was
        // supplied.
        if(Config.isNBADLeagueApp()){
            return teamId;
        }else{
            return super.getAnalyticsMinorString();
        }
    }
}
