/*
 * Displays a team screen in two loads. The team id and server paths come from intent extras. The
 * base loading activity fetches team stats, using getLoadingUrl and loadWithNode, and populate
 * turns them into headed stat rows. Once the stats are shown, a second DataLoader fetches the
 * waistband data. That data becomes a ViewPager with one fragment per FilterBarTab and a TabLayout
 * bound to it. Creation, back presses, configuration changes and activity results are also passed
 * to the application object when it implements YinzLifecycleCallbacks.
 */
package com.belravel.nba.mobile.team;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.home.data.FilterBarTab;
import com.belravel.nba.mobile.home.data.WaistbandData;
import com.belravel.nba.mobile.home.fragment.CardListFragment;
import com.belravel.nba.mobile.home.fragment.EventCardsListFragment;
import com.belravel.nba.mobile.home.fragment.HomeGamesFragment;
import com.belravel.nba.mobile.home.fragment.HomeHighlightsFragment;
import com.belravel.nba.mobile.home.fragment.HomeMediaListFragment;
import com.belravel.nba.mobile.home.fragment.HomeScoreFragment;
import com.belravel.nba.mobile.home.fragment.HomeWebsiteFragment;
import com.belravel.nba.mobile.home.fragment.LiveCamerasFragment;
import com.belravel.nba.mobile.home.fragment.MixedMediaListFragment;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.statistics.team.NamedValueStat;
import com.belravel.nba.mobile.statistics.team.data.TeamData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

public class MLSETeamActivity extends LoadingActivity implements TabLayout.OnTabSelectedListener{
	
	/**
	 * Intent extra keys read in onCreate. Each one is optional, and a missing extra leaves its
	 * field null; getLoadingId and the URL builders treat a null id or path as absent.
	 */
	public static String EXTRA_TEAM_ID = "MLSE Team Activity Team Id";
	public static String EXTRA_TITLE = "MLSE Team Activity Title";
	public static String EXTRA_CARD_PATH = "MLSE Team Activity Card Path";
    public static String EXTRA_APP_SERVER_PATH = "MLSE Team Activity App Server Path";

	View rootView;

	AppBarLayout mAppBarLayout;
	ViewPager mTeamViewPager;
	TabLayout mTabLayout;

    private DataLoader waistbandLoader;
    private DataLoader.LoadFunctionWrapper waistbandWrapper;

	/**
	 * teamId is the loading id appended to the stats URL. teamData stays null until loadWithNode
	 * parses a node, and loadRequired and populate both key off it.
	 */
	private String teamId;
	private TeamData teamData;
	private String title;
	private String cardPath;
    private String appServerPath;


	/**
	 * Set only by the waistband load callback, and read by populateCallback to build the tabs.
	 */
	private WaistbandData teamWaistbandData;
    
    View mTeamHeadlineArea;
    LinearLayout mTeamStatRowsFrame;
    ImageView mTeamLogoView;
    TextView mTeamNameView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras and the waistband loader are set up before super.onCreate, so the fields and
		// loader already exist when base-class work started by onCreate runs.
		Intent intent = getIntent();
		if (intent.hasExtra(EXTRA_TEAM_ID)){
			this.teamId = intent.getStringExtra(EXTRA_TEAM_ID);
		}
		if (intent.hasExtra(EXTRA_TITLE)){
			this.title = intent.getStringExtra(EXTRA_TITLE);
		}
		if (intent.hasExtra(EXTRA_CARD_PATH)){
			this.cardPath = intent.getStringExtra(EXTRA_CARD_PATH);
		}
        if (intent.hasExtra(EXTRA_APP_SERVER_PATH)){
            this.appServerPath = intent.getStringExtra(EXTRA_APP_SERVER_PATH);
        }
		initWaistbandLoader();


		super.onCreate(savedInstanceState);

		if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
			((YinzLifecycleCallbacks)getApplicationContext()).onCreate(this, savedInstanceState);
		}
	}

    @Override
    protected String getLoadingUrl() {
        // An app server path from the intent replaces the default stats path. For example, with
        // path "/teams/" and teamId "12", the URL is the base URL followed by "/teams/12".
        if(!TextUtils.isEmpty(appServerPath)){
            return Config.getBaseUrl() +appServerPath+ getLoadingId();

        }else {
            return Config.getBaseUrl() + getString(R.string.LOADING_PATH_TEAM_STATS) + getLoadingId();
        }
    }

    @Override
    protected String getLoadingId() {
    	// A missing id becomes an empty string, so the URL never ends in the text "null".
    	return teamId == null ? "" : teamId;
    }
    
	@Override
	protected void loadWithNode(Node node){
		teamData = new TeamData(node);
	}
	
	@Override
	protected boolean loadRequired(){
		// Stats are fetched only while no TeamData has been parsed; once it exists, the base
		// activity can skip the reload.
		return teamData == null;
	}

	/**
	 * Builds the second loader for the tab bar. Its URL is cards_url plus either the card path
	 * from the intent or the default waistband path, with "/preview" appended when hidden-settings
	 * preview mode is on.
	 */
	private void initWaistbandLoader(){
		waistbandLoader = new DataLoader(0, this){
			@Override
			protected String getLoadingUrl() {
				String url;
				if (!TextUtils.isEmpty(MLSETeamActivity.this.cardPath)) {
					url = MLSETeamActivity.this.getString(R.string.cards_url) + MLSETeamActivity.this.cardPath + (!HiddenSettingsActivity.isInPreviewMode ? "" : "/preview");
				} else {
					url = MLSETeamActivity.this.getString(R.string.cards_url) + MLSETeamActivity.this.getString(R.string.LOADING_PATH_TEAM_WAISTBAND) + (!HiddenSettingsActivity.isInPreviewMode ? "" : "/preview");
				}
				DLog.v("MLSE_TEAM", "Loading URL for Team waistband: " + url);
				return url;
			}

			// The waistband is fetched on every dispatch, whatever data is already held.
			@Override
			protected boolean loadRequired() {
				return true;
			}

			@Override
			protected boolean usesSimpleRefresh() {
				return true;
			}
		};
		waistbandLoader.reportLocationParameters(true);

		// The wrapper splits the load into two steps. loadCallback parses the node into
		// teamWaistbandData, and populateCallback builds the pager only if parsing produced data.
		// JSON payloads are ignored.
		waistbandWrapper = new DataLoader.LoadFunctionWrapper(){
			@Override
			public void loadCallback(Node node) {
				teamWaistbandData = new WaistbandData(node);
				DLog.v("MLSE_TEAM", "Waistband data as received from the server: " + teamWaistbandData.cardTabs);
			}
			@Override
			public void loadJSONCallback(String jsonObjectStr) {
				//Ignore
			}

			@Override
			public void populateCallback() {
				if(teamWaistbandData != null) {
					setUpFilterBarAndLists(teamWaistbandData);
				}
			}
		};
	}

	private void loadWaistbandData() {
		// Both objects are created in onCreate; the guard covers a call before that has run.
		if (waistbandLoader != null && waistbandWrapper != null) {
			waistbandLoader.dispatchLoad(waistbandWrapper, false);
		}
	}

	@Override
	protected void populateViews() {

		setContentView(R.layout.mlse_team_activity);
		rootView = findViewById(R.id.mlse_team_activity_root);
		mAppBarLayout = findViewById(R.id.mlse_team_appbar_layout);
		mTeamHeadlineArea = findViewById(R.id.mlse_team_headline_area);
		mTeamStatRowsFrame = findViewById(R.id.mlse_team_stat_row_frame);
		mTeamLogoView = findViewById(R.id.mlse_team_logo);
		mTeamNameView = findViewById(R.id.mlse_team_name);

        mTabLayout = findViewById(R.id.mlse_team_screen_tabs);

        mTeamViewPager = findViewById(R.id.mlse_team_viewpager);
		rootView.setVisibility(View.INVISIBLE);	
	}
	
	@Override
	protected void populateTitlebar(){
		super.populateTitlebar();

		setTitle(getString(R.string.team));
	}
	
	@Override
	protected void populate() {

		// Without stats the screen stays hidden and the waistband is not requested, so the tabs
		// depend on a successful stats load.
		if (teamData == null) return;

		if (teamData != null){
			populateStatRows(mTeamStatRowsFrame, teamData.stats);
		}

		// The waistband load starts only after the stat rows are filled, so tab fragments such as
		// the TEAM tab receive a loaded teamData.
		loadWaistbandData();
		rootView.setVisibility(View.VISIBLE);
	}

	private ArrayList<FilterBarTab> currentTabs;
	/**
	 * Rebuilds the pager from the waistband tabs. A null tab list leaves the screen as it is. A
	 * new list with the same number of tabs as currentTabs is treated as unchanged and skipped.
	 */
	private void setUpFilterBarAndLists(WaistbandData waistBandData) {
		ArrayList<FilterBarTab> tabs = new ArrayList<>();
		if (waistBandData != null) {
			tabs = waistBandData.cardTabs;
		}
		if (tabs == null) return; // don't set up the filterbar if there's no data

		if (currentTabs != null && currentTabs.size() == tabs.size())
			return; //tabs are up to date, so dont setup the filterbar again

		currentTabs = tabs;
		// The selection is read before the adapter is replaced so it can be restored afterwards;
		// -1 means no tab was selected.
		int currentPosition = mTabLayout.getSelectedTabPosition();
		try {
			mTeamViewPager.setAdapter(new TeamFragmentPagerAdapter(getSupportFragmentManager(), tabs));
		} catch (IllegalStateException | NullPointerException e) {
			return;
		}

		// setupWithViewPager creates one tab per adapter page, so tab i matches tabs.get(i) in the
		// tagging loop below.
		mTeamViewPager.setOffscreenPageLimit(getResources().getInteger(R.integer.home_offscreen_page_limit));
		mTabLayout.setupWithViewPager(mTeamViewPager);

		//set them to the tabs
		for (int i = 0; i < mTabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = mTabLayout.getTabAt(i);
			tab.setTag(tabs.get(i));
		}
		mTabLayout.addOnTabSelectedListener(this);

		// A stale position is clamped. For example, position 3 with a new two-tab list falls back
		// to 0.
		if (currentPosition < 0 || currentPosition >= mTabLayout.getTabCount()) {
			currentPosition = 0;
		}
		TabLayout.Tab selectedTab = mTabLayout.getTabAt(currentPosition);

		if (selectedTab != null) {
			selectedTab.select();
			onTabSelected(selectedTab);
		}

		// The bar is hidden for a single tab and shown for two or more.
		mTabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);//gone if there is only one tab since there is no need for the user to switch tabs

		// The first tab flagged isDefault wins over the restored position, because setCurrentItem
		// runs after the selection above.
		if(currentTabs!= null ) {
			for(int i = 0; i <currentTabs.size(); i++)
				if (currentTabs.get(i).isDefault) {
					mTeamViewPager.setCurrentItem(i);
					break;
				}
		}

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		DLog.v("onTabSelected");
		if (tab.getTag() instanceof FilterBarTab) {
			if (tab.getTag() instanceof FilterBarTab) {
				FilterBarTab fbTab = (FilterBarTab) tab.getTag();
			} else if (currentTabs != null && currentTabs.size() > 0 && tab.getPosition() < currentTabs.size()) {
				FilterBarTab previousData = currentTabs.get(tab.getPosition());
			}
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		if (tab.getTag() instanceof FilterBarTab) {
			FilterBarTab fbTab = (FilterBarTab) tab.getTag();
		}
	}

	/**
	 * Maps each FilterBarTab to a fragment by its list_type. The adapter holds the tab list passed
	 * in and reads teamData from the enclosing activity.
	 */
	private class TeamFragmentPagerAdapter extends FragmentStatePagerAdapter {
		private List<FilterBarTab> tabs;
		Context context;

		public TeamFragmentPagerAdapter(FragmentManager fm, List<FilterBarTab> tabs) {
			super(fm);
			this.tabs = tabs;
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment;
			FilterBarTab ft = tabs.get(position);

			// Most types pass the tab's path, or no argument. CARDS also passes the majorResource
			// and minorResource query parameters of the tab's action.
			switch (ft.list_type) {
				case WEBSITE:
					fragment = HomeWebsiteFragment.newInstance(ft.path);
					break;
				case MEDIA:
					fragment = HomeMediaListFragment.newInstance(ft.path);
					break;
				case CARDS:

					fragment = com.belravel.nba.mobile.home.fragment.CardListFragment.newInstance(ft.path, ft.getAction(), ft.getAction().getQueryParameter("majorResource"), ft.getAction().getQueryParameter("minorResource"));
					break;
				case HIGHLIGHTS:
					fragment = HomeHighlightsFragment.newInstance();
					break;
				case SCHEDULE:
					fragment = HomeGamesFragment.newInstance("HOME", NBAHomeFragment.GAMES_INLINE_ADS_DISABLED);
					break;
				case STATS:
					fragment = MLSETeamStatsFragment.newInstance();
					break;
				case TEAM:
					fragment = MLSETeamInfoFragment.newInstance(teamData);
					break;
				case SCORES:
					fragment = MLSEScoreFragment.newInstance();
					break;
				case GAME_TRACKER:
					fragment = MLSEGameTrackerFragment.newInstance();
					break;
				case ROSTER:
					fragment = MLSERosterFragment.newInstance();
					break;
				case STANDINGS:
					fragment = MLSEStandingsFragment.newInstance();
					break;
				case CAMS_LIVE:
				case LIVE:
					fragment = LiveCamerasFragment.newInstance(ft.path);
					break;
				case EVENTS:
					fragment = EventCardsListFragment.newInstance(ft.path);
					break;
				case AGGREGATE:
					fragment = MixedMediaListFragment.newInstance(ft.mediaPath, ft.card_path);
					break;
				// Any list_type not listed here gets a score fragment instead of failing.
				default: //unknown type, so just give them the scores tab
					fragment =HomeScoreFragment.newInstance("HOME", NBAHomeFragment.GAMES_INLINE_ADS_DISABLED);

			}
			// The tab's league is added under a fixed key, either into the fragment's existing
			// arguments or into a new Bundle when none were set.
			if(ft.league != null) {
				if (fragment.getArguments() != null) {
					fragment.getArguments().putString("loading fragment league param", ft.league);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("loading fragment league param", ft.league);
					fragment.setArguments(bundle);
				}
			}
			return fragment;
		}
		@Override
		public CharSequence getPageTitle(int position) {
			// A position beyond the list yields an empty title instead of an index error.
			if (tabs.size() > position) {
				return tabs.get(position).title;
			} else return "";
		}

		@Override
		public int getCount() {
			// A null tab list gives an empty pager.
			return tabs != null ? tabs.size() : 0;
		}
	}
	
	@Override
	public void onPause(){
		
		super.onPause();
	}
	
	@Override
	public void onResume(){
		
		// Re-runs onTabSelected for the current tab on each resume. getTabAt returns null for -1
		// or an out-of-range position, so nothing runs before the tabs exist.
		super.onResume();

		if (mTabLayout != null) {
			TabLayout.Tab tab;
			tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());

			if(tab != null)
			{
				onTabSelected(tab);
			}
		}
	}
	
	@Override
	public void onDestroy(){
		
		super.onDestroy();
	}
	
	/**
	 * Clears the frame and then adds a header view and a row view for each stat array. Each row
	 * has four stat boxes, so an array may hold at most four stats. Boxes past the array's size
	 * are hidden; for example, two stats leave boxes 3 and 4 GONE.
	 */
	private void populateStatRows(LinearLayout statRowsFrame, ArrayList<TeamData.NamedValueStatArray> stats){
		statRowsFrame.removeAllViews();
		for (TeamData.NamedValueStatArray statArray : stats){
			View r = inflate.inflate(R.layout.mlse_team_stat_row_view, statRowsFrame, false);

			View h = inflate.inflate(R.layout.mlse_header_in_page, statRowsFrame, false);
			TextView headerTextView = h.findViewById(R.id.mlse_header_in_page_text);
			// An empty or null header hides only the header text, and the header view is still
			// added.
			if(statArray.header !=null && statArray.header.length() !=0){
				headerTextView.setText(statArray.header);
			}else{
				headerTextView.setVisibility(View.GONE);
			}

			for (int si = 0 ; si < statArray.size(); si++){
				NamedValueStat stat = statArray.get(si);

				// Box si of the layout shows stat si, so stat order decides box position.
				StatsRowViewIds idSet = statsRowViewIds[si];

				TextView statNameView = (TextView)r.findViewById(idSet.name);
				statNameView.setText(getStatsName(stat));
				setStatsContentDescription(statNameView, stat);

				((TextView)r.findViewById(idSet.value)).setText(stat.value);

				TextView detailView = (TextView)r.findViewById(idSet.detail);
				setStatDetail(detailView, getDetail(stat));
			}
			for (int s = statArray.size(); s < statsRowViewIds.length; s++){
				r.findViewById(statsRowViewIds[s].box).setVisibility(View.GONE);
			}
			statRowsFrame.addView(h);
			statRowsFrame.addView(r);
		}
	}
	
	/**
	 * Groups the view ids of one stat box: the container, plus the name, value and detail text
	 * views.
	 */
	private static class StatsRowViewIds{
		private final int box;
		private final int name;
		private final int value;
		private final int detail;
		
		public StatsRowViewIds(int box, int name, int value, int detail){
			this.box = box;
			this.name = name;
			this.value = value;
			this.detail = detail;
		}
	}
	private String getDetail(NamedValueStat stat) {
		// Tablets show the full detail and phones the short name; setStatDetail then hides the
		// detail view on phones anyway.
		return (Config.isTABLET) ? stat.detail : stat.shortName;
	}
	private String getDetail(TeamData.NamedValueStatArray statArray, int index) {
		return getDetail(statArray.get(index));
	}
	private void setStatDetail(TextView view, String value) {
		if (Config.isTABLET) {
			view.setText(value);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
	private String getStatsName(NamedValueStat stat) {
		// Tablets label with the full name and phones with the short name.
		return (Config.isTABLET) ? stat.name : stat.shortName;
	}
	private String getStatsName(TeamData.NamedValueStatArray statArray, int index) {
		return getStatsName(statArray.get(index));
	}
	/**
	 * Chooses a singular or plural label for accessibility from the numeric value. A value that
	 * does not parse becomes -1 and counts as plural. For example, "1" or "1.0" gives
	 * nameSingular, while "2" or "--" gives namePlural. Either one falls back to name when empty.
	 */
	private void setStatsContentDescription(TextView textView, NamedValueStat stat) {
		if(textView == null)
			return;
		float number;
		try {
			number = Float.parseFloat(stat.value);
		}catch(NumberFormatException e)
		{
			number = -1;
		}
		if (number != 1)
			textView.setContentDescription(TextUtils.isEmpty(stat.namePlural) ? stat.name : stat.namePlural);
		else
			textView.setContentDescription(TextUtils.isEmpty(stat.nameSingular) ? stat.name : stat.nameSingular);
	}
	private void setStatsContentDescription(TextView textView, TeamData.NamedValueStatArray statArray, int index) {
		setStatsContentDescription(textView, statArray.get(index));
	}


	/**
	 * Ids of the four stat boxes in layout order; the array length caps how many stats one row can
	 * show.
	 */
	private static StatsRowViewIds[] statsRowViewIds = new StatsRowViewIds[]{
			new StatsRowViewIds(R.id.stat_box_1, R.id.stat_1_name, R.id.stat_1_value, R.id.stat_1_detail),
			new StatsRowViewIds(R.id.stat_box_2, R.id.stat_2_name, R.id.stat_2_value, R.id.stat_2_detail),
			new StatsRowViewIds(R.id.stat_box_3, R.id.stat_3_name, R.id.stat_3_value, R.id.stat_3_detail),
			new StatsRowViewIds(R.id.stat_box_4, R.id.stat_4_name, R.id.stat_4_value, R.id.stat_4_detail)
	};
	
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_team;
	}

	/**
	 * The application gets the first chance to handle back. Only when it does not consume the
	 * press, or does not implement the callbacks, does the default back behaviour run.
	 */
	@Override
	public void onBackPressed() {
		if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
			if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
				boolean consumed = ((YinzLifecycleCallbacks)getApplicationContext()).onBackPressed(this);
				if (!consumed) {
					super.onBackPressed();
				}
			}
			else {
				super.onBackPressed();
			}
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The base activity handles the change first, and then the application is told about it.
		super.onConfigurationChanged(newConfig);

		if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
			((YinzLifecycleCallbacks)getApplicationContext()).onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
			((YinzLifecycleCallbacks)getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);
		}
	}

}
