/*
 * Shows a scores list built from ScoresData that the RxLoadingFragment base class delivers, after
 * being given a loading path string resource and a week id. onCreateView creates the ListView and
 * ScoreAdapter, so it must run before onDataAvailable, which turns each day and its games into
 * rows for the adapter. Logo bitmaps from the image cache callback are placed into the row tagged
 * with the game's id. Tapping a game row opens GameStatsTabActivity for that game.
 */
package com.belravel.nba.mobile.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.scores.data.Day;
import com.belravel.nba.mobile.scores.data.Game;
import com.belravel.nba.mobile.scores.data.ScoresData;
import com.belravel.nba.mobile.scores.list.ScoreAdapter;
import com.belravel.nba.mobile.scores.list.ScoreRow;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

public class MLSEScoreFragment extends RxLoadingFragment<ScoresData> implements ImageCache.ImageCacheListener, AdapterView.OnItemClickListener {

    public static final String FRAGMENT_TAG = "MLSEScoreFragment";

    /**
     * Context saved in onAttach and used later to build the adapter and the game stats intent.
     */
    private Context mContext;
    private ScoreAdapter listAdapter;

    private ScoresData data;
    private boolean standalone;
    private String title;
    private String weekId = "";
    private boolean scores_loading;

    private TextView week_label;
    ListView list;

    /**
     * Returns a new instance of this fragment.
     */
    public static MLSEScoreFragment newInstance() {
        return new MLSEScoreFragment();
    }

    /**
     * Returns a new instance of this fragment.
     */
    public static MLSEScoreFragment createFragment() {
        return new MLSEScoreFragment();
    }

    public MLSEScoreFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the scores config node; Standalone and Title are taken from its children and only
        // stored.
        Node config = ConfigLoader.retrieveConfig("scores_config");
        standalone = config.getBooleanChildWithName("Standalone");
        title = config.getTextForChild("Title");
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
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_SCORES);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A null week id is sent as an empty string, so the loader always gets a string;
                // the field starts out empty as well.
                return weekId != null ? weekId : "";
            }
        });
    }

    @Override
    public View onCreateView(
    LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.mlse_team_score_fragment, container, false);

        list = (ListView) rootView.findViewById(R.id.mlse_score_list);
        // The adapter uses the context saved in onAttach, which the fragment lifecycle runs before
        // onCreateView.
        listAdapter = new ScoreAdapter(mContext);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    protected void onDataAvailable(ScoresData data) {
        // Flattens the days into one list, with each Day as a header row followed by one row per
        // Game. Two days with 3 and 1 games give 6 rows in the order D,G,G,G,D,G, and list
        // positions index straight into these rows.
        ArrayList<ScoreRow> rows = new ArrayList<ScoreRow>();
        if(data != null) {
            list.setVisibility(View.VISIBLE);
            for(Day day : data) {
                rows.add(new ScoreRow(day));
                for(Game game : day) {
                    DLog.v("Adding a day");
                    rows.add(new ScoreRow(game));
                }
            }
            listAdapter.setItems(rows);
            // Invalidating the views makes the visible rows redraw with the new items.
            list.invalidateViews();
            if (week_label != null) {
                week_label.setText(data.week);
            }
        }
        else {
            // With no data the list is hidden, and the adapter keeps whatever rows it already
            // held.
            list.setVisibility(View.GONE);
        }
    }

    @Override
    protected Class<ScoresData> getClazz() {
        return ScoresData.class;
    }

    @Override
    public void onImageRetreived(String url, Bitmap b, Object o) {
        if (o != null && o instanceof Game) {
            final Game g = (Game) o;
            // The row is looked up by a tag equal to the game id, so the adapter must set that tag
            // for a logo to land. A row that is not currently shown is not found, and the bitmap
            // is dropped.
            final View row = list.findViewWithTag(g.game_id);
            final int id;

            // A URL matching the away team's light-background logo goes to the left slot; any
            // other URL, including the home logo, goes to the right slot.
            if (url.equals(LogoFactory.logoUrl(g.away_team.triCode, LogoFactory.BackgroundType.LIGHT)))
                id = R.id.schedule_item_logo_left;
            else
                id = R.id.schedule_item_logo_right;

            if (row != null && b != null && getActivity() != null) {
                final Bitmap logo = b;
                // The view update is posted to the UI thread because the cache callback may arrive
                // on another thread.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        format.formatImageView(row, id, logo);
                        format.setViewVisibility(row, id, View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // When Config.CANNED is set, taps do nothing.
        if (Config.CANNED)
            return;

        // Header rows come from a Day, with no game: the adapter leaves them disabled, so no tap reaches here.
        ScoreRow scoreRow = listAdapter.itemAtIndex(i);

        Intent gameStatsIntent = new Intent(mContext, GameStatsTabActivity.class);
        // The tapped row's game id is the only extra passed to the stats activity.
        gameStatsIntent.putExtra("YinzMenuActivity id param", scoreRow.game.game_id);
        startActivity(gameStatsIntent);
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_scores;
    }
}
