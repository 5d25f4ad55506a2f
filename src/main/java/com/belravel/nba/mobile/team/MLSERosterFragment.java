/*
 * Shows a team roster in a RecyclerView, loaded through the RxLoadingFragment base class from the
 * sort-roster path resource and the team id that onCreate reads from the arguments. onCreateView
 * builds the adapter, picks a list or grid layout and wires the three segmented sort buttons to
 * onClick. onDataAvailable flattens the roster sections into one player list, optionally with
 * heading rows, and resets the sort to number. selectedList is the shared sort state: selectList,
 * setButtons and onClick keep it, the adapter's sort and the buttons' selected states in step.
 */
package com.belravel.nba.mobile.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.roster.SortRosterActivity;
import com.belravel.nba.mobile.roster.adapter.RosterRecyclerViewAdapter;
import com.belravel.nba.mobile.roster.data.SortRosterData;
import com.belravel.nba.mobile.roster.data.SortRosterSection;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.statistics.player.TabletPlayerActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class MLSERosterFragment extends RxLoadingFragment<SortRosterData> {
    private Context mContext;
    /**
     * Argument key used by newInstance(String) and read back in onCreate.
     */
    public static final String EXTRA_TEAM_ID = "MLSE roster fragment extra team id";
    public static final String FRAGMENT_TAG = "MLSERosterFragment";
    private String teamId;
    private Unbinder unbinder;

    /**
     * Segmented sort buttons: the center one sorts by name, the left by number, the right by
     * position.
     */
    private View buttonName, buttonNumber, buttonPosition;
    private RecyclerView.LayoutManager layoutManager;

    private RosterRecyclerViewAdapter rosterAdapter;
    private SortRosterData dataRoster;
    /**
     * Current sort; onClick compares against it so that pressing the active button again does
     * nothing.
     */
    private SortRosterActivity.SortSelection selectedList;

    RecyclerView rosterRecyclerView;

    View rosterSegButtons;

    View rosterRootView;


    public static MLSERosterFragment newInstance() {
        return new MLSERosterFragment();
    }

    public static MLSERosterFragment newInstance(String teamId) {
        MLSERosterFragment galleryFragment = new MLSERosterFragment();

        final Bundle newBundle = new Bundle();
        newBundle.putString(EXTRA_TEAM_ID, teamId);

        galleryFragment.setArguments(newBundle);
        return galleryFragment;
    }

    public static MLSERosterFragment createFragment() {
        return new MLSERosterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so teamId is already set for the base class; it stays null
        // without arguments.
        if ((getArguments() != null) && getArguments().containsKey(EXTRA_TEAM_ID)) {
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
        // fromCallable defers the resource lookup until the loader subscribes.
        return Observable.fromCallable(new Callable<String>() {

            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_SORT_ROSTER);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A missing team id is sent as an empty string.
                return teamId == null ? "" : teamId;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mlse_roster_fragment, container, false);
        // The inflated view starts invisible; onDataAvailable later sets rosterRootView visible,
        // or gone when data is null.
        if(view!=null){
            view.setVisibility(View.INVISIBLE);
        }
        rosterRootView = view.findViewById(R.id.mlse_roster_root);
        rosterSegButtons = view.findViewById(R.id.mlse_roster_seg_buttons);
        rosterRecyclerView = view.findViewById(R.id.mlse_roster_frame);

        if (rosterRecyclerView!=null){
            // The adapter exists before any data arrives, and onDataAvailable only fills and
            // re-sorts it. mContext is already set because onAttach runs before onCreateView.
            rosterAdapter = new RosterRecyclerViewAdapter(mContext);
            rosterRecyclerView.setAdapter(rosterAdapter);

            // Phones get a single-column list, and tablets get a grid of 2 columns in portrait and
            // 3 in landscape.
            if (!Config.isTABLET) {
                layoutManager = new LinearLayoutManager(mContext);
                rosterRecyclerView.setLayoutManager(layoutManager);
            } else {
                if (isPortraitOrientation()) {
                    layoutManager = new GridLayoutManager(mContext, 2);
                    GridLayoutManager lm = (GridLayoutManager)layoutManager;
                    lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Section header rows take both spans so they run across the grid,
                            // while each player takes one cell, giving two players per row.
                            if (rosterAdapter.getItemViewType(position) == R.layout.roster_section_header) return 2;
                            else return 1;
                        }
                    });
                    rosterRecyclerView.setLayoutManager(layoutManager);
                } else {
                    layoutManager = new GridLayoutManager(mContext, 3);
                    GridLayoutManager lm = (GridLayoutManager)layoutManager;
                    lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // The same rule holds for the three-column grid: headers span all 3
                            // columns, and players fill one of three cells.
                            if (rosterAdapter.getItemViewType(position) == R.layout.roster_section_header) return 3;
                            else return 1;
                        }
                    });
                    rosterRecyclerView.setLayoutManager(layoutManager);
                }
            }
            // Tells the RecyclerView its own size does not depend on adapter contents, so data
            // changes need not re-measure it.
            rosterRecyclerView.setHasFixedSize(true);
        }

        if (rosterSegButtons!=null) {
            rosterSegButtons.setVisibility(View.VISIBLE);
            buttonName = rosterSegButtons.findViewById(R.id.button_segmented_center);
            buttonNumber = rosterSegButtons.findViewById(R.id.button_segmented_left);
            buttonPosition = rosterSegButtons.findViewById(R.id.button_segmented_right);
            // All three buttons report to this fragment's onClick.
            buttonName.setOnClickListener(this);
            buttonNumber.setOnClickListener(this);
            buttonPosition.setOnClickListener(this);
        }
        return view;
    }

    @Override
    protected void onDataAvailable(SortRosterData data) {
        ArrayList<StatisticsPlayer> players = new ArrayList<>();
        if(data != null) {
            dataRoster = data;
            // Heading rows are added only when there are two or more sections. Example: section A
            // with 3 players and section B with 2 give 7 items: header A, 3 players with
            // sectionOrder 0, header B, then 2 players with sectionOrder 1. A single section gives
            // just its players, each with order 0.
            boolean showHeadings = dataRoster.sections.size() > 1;
            int numberSection = 0;
            for (SortRosterSection section : dataRoster.sections) {
                if (showHeadings) {
                    StatisticsPlayer player = new StatisticsPlayer(section.heading, numberSection);
                    players.add(player);
                }
                for (StatisticsPlayer player : section.players) {
                    // Stamps the section index on the player objects taken from data itself, since
                    // the list holds the same references.
                    player.sectionOrder = numberSection;
                    players.add(player);
                }
                numberSection++;
            }
            rosterAdapter.updatePlayers(players);
            // Each new load resets the sort to number, which re-sorts the adapter and marks the
            // number button selected.
            selectList(SortRosterActivity.SortSelection.NUMBER);
            rosterAdapter.notifyDataSetChanged();
            rosterRootView.setVisibility(View.VISIBLE);
        }else{
            rosterRootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected Class<SortRosterData> getClazz() {
        return SortRosterData.class;
    }

    /**
     * Records the choice, re-sorts the adapter, refreshes it and updates the button states; it
     * relies on onCreateView having found the buttons, since setButtons uses them directly.
     */
    private void selectList(SortRosterActivity.SortSelection whichList) {
        selectedList = whichList;
        rosterAdapter.updateSort(whichList);
        rosterAdapter.notifyDataSetChanged();
        setButtons(selectedList);
    }

    /**
     * Marks the button matching the given sort as selected and clears the rest.
     */
    private void setButtons(SortRosterActivity.SortSelection selection) {
        buttonName.setSelected(selection == SortRosterActivity.SortSelection.NAME);
        buttonNumber.setSelected(selection == SortRosterActivity.SortSelection.NUMBER);
        buttonPosition.setSelected(selection == SortRosterActivity.SortSelection.POSITION);
    }

    @Override
    public void onClick(View v) {
        // Check segmented buttons and deal with pressing the same one twice
        if (v.equals(buttonName)) {
            if (selectedList != SortRosterActivity.SortSelection.NAME) {
                setButtons(SortRosterActivity.SortSelection.NAME);
                selectList(SortRosterActivity.SortSelection.NAME);
            }
        } else if (v.equals(buttonNumber)) {
            if (selectedList != SortRosterActivity.SortSelection.NUMBER) {
                setButtons(SortRosterActivity.SortSelection.NUMBER);
                selectList(SortRosterActivity.SortSelection.NUMBER);
            }
        } else if (v.equals(buttonPosition)) {
            if (selectedList != SortRosterActivity.SortSelection.POSITION) {
                setButtons(SortRosterActivity.SortSelection.POSITION);
                selectList(SortRosterActivity.SortSelection.POSITION);
            }
        } else if (v.getTag() != null && v.getTag() instanceof StatisticsPlayer && !Config.isBigEastApp()) {
            StatisticsPlayer player = (StatisticsPlayer) v.getTag();
            if (getActivity()!=null) {
                Intent playerIntent = PlayerActivity.getIntent(mContext, player.id);
                // The clicked row's thumbnail is shared with the player screen under the
                // transition name playerImage, and its URL goes along as an extra.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v.findViewById(R.id.roster_player_thumb), "playerImage");
                playerIntent.putExtra(TabletPlayerActivity.IMAGE_URL, player.imageUrl);
                startActivity(playerIntent, options.toBundle());
            }
        }
        // The base class's onClick runs after every click, including sort button presses.
        super.onClick(v);
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_player_cards;
    }

    @Override
    public String getAnalyticsMinorString() {
        // The D-League app reports the team id as the analytics minor string; other apps use the
        // base value.
        if (Config.isNBADLeagueApp()) {
            return teamId;
        }
        return super.getAnalyticsMinorString();
    }
}
