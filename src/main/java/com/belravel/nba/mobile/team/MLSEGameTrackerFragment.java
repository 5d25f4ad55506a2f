/*
 * Shows a team's game schedule as a list, loaded through the RxLoadingFragment base class.
 * onCreate reads the team id from the arguments, and the two loading observables supply the
 * game-list path resource and that id. onDataAvailable receives a ScheduleData, flattens its
 * sections and games into ScheduleRow items, binds them to the list and scrolls to the default
 * game. Logo images come back later through onImageRetreived and are drawn into matching rows, and
 * taps on game rows open GameStatsTabActivity.
 */
package com.belravel.nba.mobile.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.schedule.data.GameSection;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.schedule.list.ScheduleListAdapter;
import com.belravel.nba.mobile.gamestats.schedule.list.ScheduleRow;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class MLSEGameTrackerFragment extends RxLoadingFragment<ScheduleData> implements ImageCache.ImageCacheListener, AdapterView.OnItemClickListener {
    private Context mContext;
    /**
     * Argument key under which newInstance(String) stores the team id and onCreate reads it back.
     */
    public static final String EXTRA_TEAM_ID = "MLSE gametracker fragment extra team id";
    public static final String FRAGMENT_TAG = "MLSEGameTrackerFragment";
    private String teamId;
    public Handler mainHandler;
    private ScheduleListAdapter listAdapter;
    private Unbinder unbinder;

    private ScheduleData data;

    ImageView overlayImage;

    TextView mlseUnavailableText;

    ListView mlseListView;

    public static MLSEGameTrackerFragment newInstance() {
        return new MLSEGameTrackerFragment();
    }

    /**
     * Keeps the id in the arguments Bundle so it is restored when the system recreates the
     * fragment; the no-argument factories leave teamId null.
     */
    public static MLSEGameTrackerFragment newInstance(String teamId) {
        MLSEGameTrackerFragment galleryFragment = new MLSEGameTrackerFragment();

        final Bundle newBundle = new Bundle();
        newBundle.putString(EXTRA_TEAM_ID, teamId);

        galleryFragment.setArguments(newBundle);
        return galleryFragment;
    }

    public static MLSEGameTrackerFragment createFragment() {
        return new MLSEGameTrackerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so teamId is already in place for the base class.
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
        // fromCallable defers getString until the loader subscribes.
        return Observable.fromCallable(new Callable<String>() {

            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_GAME_LIST);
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
        View view = inflater.inflate(R.layout.mlse_game_tracker_fragment, container, false);
        overlayImage = view.findViewById(R.id.instruction_overlay_image_view);
        mlseUnavailableText = view.findViewById(R.id.list_view_unavailable_text);
        mlseListView = view.findViewById(R.id.mlse_game_tracker_list);
        return view;
    }

    @Override
    protected void onDataAvailable(ScheduleData data) {
        // Filled in display order: each section's header row, then one row per game in that
        // section.
        ArrayList<ScheduleRow> rows = new ArrayList<>();
        int defaultGame = 0;
        // The list is shown only when data exists and carries no unavailable message; otherwise
        // the else branch handles the message text.
        if(data != null && TextUtils.isEmpty(data.unavailableText)) {
            mlseUnavailableText.setVisibility(View.GONE);
            mlseListView.setVisibility(View.VISIBLE);
            String feedSource = data.client;

            // Counts games until the default game is found
            int currentIndex = 1;
            for (GameSection s : data) {
                rows.add(new ScheduleRow(s));

                for (ScheduleGameStats g : s) {

                    // rows.size() is read before the game row is added, so it equals the list
                    // position that row is about to take. Example: a header at 0 and a matching
                    // first game give 1. The match ignores case, a later match overwrites an
                    // earlier one, and with no match defaultGame stays 0, the top.
                    if(g.id!=null && data.defaultGameId.equalsIgnoreCase(g.id)){
                        defaultGame = rows.size();
                    }else{
                        currentIndex++;
                    }

                    rows.add(new ScheduleRow(g, feedSource));

                }
            }
            Log.d("defaultgameid",data.defaultGameId);

            // Starts with an empty game list; setItems then supplies the flattened rows.
            listAdapter = new ScheduleListAdapter(mContext, new ArrayList<ScheduleGameStats>(), mainHandler, this);
            listAdapter.setItems(rows);
            mlseListView.setAdapter(listAdapter);
            mlseListView.setOnItemClickListener(this);
            mlseListView.invalidateViews();
            mlseListView.smoothScrollToPosition(defaultGame);
        }else{
            // With null data the message is hidden; the list's visibility is left as it was in
            // either case.
            if (data != null && !TextUtils.isEmpty(data.unavailableText)){
                mlseUnavailableText.setVisibility(View.VISIBLE);
                mlseUnavailableText.setText(data.unavailableText);
            }
            else{
                mlseUnavailableText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected Class<ScheduleData> getClazz() {
        return ScheduleData.class;
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, final Object tag) {
        // Only callbacks whose tag is a ScheduleGameStats are handled; the instanceof test alone
        // already rejects a null tag.
        if (tag == null || !(tag instanceof ScheduleGameStats))
            return;
        ScheduleGameStats game = (ScheduleGameStats) tag;
        // Looks up the view whose tag equals the game id; when no such view is in the list, row is
        // null and the image is dropped.
        final View row = mlseListView.findViewWithTag(game.id);

        // In the NCAA app the image goes into the single schedule logo view, updated directly
        // without posting to the UI thread.
        if (row != null && image != null && Config.isNCAAApp()) {
            format.formatImageView(row, R.id.ncaa_schedule_item_logo, image);
            format.setViewVisibility(row, R.id.ncaa_schedule_item_logo, View.VISIBLE);
        } else if (row != null && image != null) {
            final int logoViewId;
            // A URL equal to the opponent's light logo goes on the left for a home game and on the
            // right for an away game; any other URL takes the opposite side. Example: home game
            // with the opponent logo goes left, home game with another logo goes right.
            if (url.equals(LogoFactory.logoUrl(game.opponentTriCode, LogoFactory.BackgroundType.LIGHT))) {
                logoViewId = (game.home) ? R.id.schedule_item_logo_left : R.id.schedule_item_logo_right;
            } else {
                logoViewId = (game.home) ? R.id.schedule_item_logo_right : R.id.schedule_item_logo_left;
            }
            // View changes must run on the main thread, so the update is posted there; it is
            // skipped when the fragment has no activity.
            if (getActivity()!=null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        format.formatImageView(row, logoViewId, image);
                        format.setViewVisibility(row, logoViewId, View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Positions include section header rows, so row.type decides what a tap does; only
        // scheduled and final games open the stats screen with the game's id.
        ScheduleRow row = listAdapter.itemAtIndex(pos);
        switch (row.type) {
            case GAME_SCHEDULED:
            case GAME_FINAL:
                Intent gameStatsIntent = new Intent(mContext, GameStatsTabActivity.class);
                gameStatsIntent.putExtra("YinzMenuActivity id param", row.game.id);
                gameStatsIntent.putExtra("Game stats tab activity extra selected type", 0);
                startActivity(gameStatsIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_gs_sched;
    }
}
