/*
 * Shows draft picks as a list that can be narrowed by round, team, position and college, with an
 * optional sponsor banner read from the draft config. loadWithNode turns the loaded node into
 * data. populate builds the sorted filter options from that data, applies its default team and
 * round once, rebuilds the rows with round headers and then enables the filter buttons. A filter
 * button opens a popup, and the chosen value comes back through onPopupListItemSelected, which
 * reruns populate. Tapping a pick opens its analysis screen.
 */
package com.belravel.nba.mobile.draft.results;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ListSelectionPopup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.draft.analysis.PickAnalysisActivity;
import com.belravel.nba.mobile.draft.results.data.DraftResultsData;
import com.belravel.nba.mobile.draft.results.data.Pick;
import com.belravel.nba.mobile.draft.results.list.DraftResultsAdapter;
import com.belravel.nba.mobile.draft.results.list.DraftResultsRow;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

public class DraftResultsActivity extends LoadingActivity implements AdapterView.OnItemClickListener, View.OnClickListener, ListSelectionPopup.ListSelectionPopupListener, ImageCache.ImageCacheListener
{

	private static final String URL_SUBMIT = "/Draft/Rate";
	
	private DraftResultsData data;

	/**
	 * "ALL" at index 0 means the round is not filtered, and each index lines up with
	 * roundsSelLabels, so index 3 ("3") shows "RND 3".
	 */
	private final ArrayList<String> rounds = new ArrayList<String>(Arrays.asList("ALL","1","2","3","4","5","6","7"));
	/**
	 * These stay null until populate first runs; each holds the sorted values from data with "ALL"
	 * at index 0.
	 */
	private ArrayList<String> teams;
	private ArrayList<String> positions;
	private ArrayList<String> colleges;
	
	//button labels, matched to rounds by index
	private final ArrayList<String> roundsSelLabels = new ArrayList<String>(Arrays.asList("ROUND","RND 1","RND 2","RND 3","RND 4","RND 5","RND 6","RND7"));
	/**
	 * These run parallel to teams, positions and colleges, but index 0 holds the placeholder text
	 * shown while that filter is "ALL".
	 */
	private ArrayList<String>teamsSelLabels;
	private ArrayList<String>positionsSelLabels;
	private ArrayList<String>collegesSelLabels;
	
	/**
	 * A value of "ALL" lets every pick through that filter; any other value must equal the pick's
	 * field exactly.
	 */
	private String selectedTeam;
	private String selectedPos;
	private String selectedRound;
	private String selectedCollege;
	
	private FontTextView roundButton;
	private FontTextView teamButton;
	private FontTextView posButton;
	private FontTextView collegeButton;
	
	private ListView list;
	private DraftResultsAdapter listAdapter;
	
	private boolean sponsor;
	private String sponsor_image;
	private ImageView sponsorView;
	/**
	 * When true, populate applies the data's default team and round, so later refreshes and filter
	 * changes keep the user's choices.
	 */
	private boolean first_time;
	
	public void onCreate(Bundle savedInstanceState) {
		// The sponsor fields are set before super.onCreate runs, so any view setup reached from it
		// can already read them.
		Node item = ConfigLoader.retrieveConfig("draft_config");
		sponsor = item.getBooleanChildWithName("Sponsor");
		sponsor_image= item.getTextForChild("SponsorImage");
		super.onCreate(savedInstanceState);
		this.first_time = true;
	}

	@Override
	protected void populateTitlebar() 
	{
		// Locale.US keeps the uppercased title the same whatever the device language is.
		if(TextUtils.isEmpty(mTitle)) {	
			mTitle = getString(R.string.draft_title_text).toUpperCase(Locale.US);	
		}
		super.populateTitlebar();
	}
	
	@Override
	protected void populateViews()
	{
		setContentView(R.layout.draft_results_activity);
		
		roundButton = (FontTextView)findViewById(R.id.draft_results_filter_round);
		teamButton = (FontTextView)findViewById(R.id.draft_results_filter_team);
		posButton = (FontTextView)findViewById(R.id.draft_results_filter_position);
		collegeButton = (FontTextView)findViewById(R.id.draft_results_filter_college);
		
		// The popups need the option lists that populate builds, so the buttons stay disabled
		// until populate enables them.
		roundButton.setEnabled(false);
		teamButton.setEnabled(false);
		posButton.setEnabled(false);
		collegeButton.setEnabled(false);
		
		sponsorView = (ImageView)findViewById(R.id.draft_sponsor_image);
		
		roundButton.setOnClickListener(this);
		teamButton.setOnClickListener(this);
		posButton.setOnClickListener(this);
		collegeButton.setOnClickListener(this);
		
		if (Config.isNHLApp())
		{
			format.setViewVisibility(this, R.id.draft_results_filter_bar, View.GONE);
		}
		
		// The adapter starts empty and gets its rows from populate.
		listAdapter = new DraftResultsAdapter(this, mainHandler, new ArrayList<DraftResultsRow>(), this);
		list = (ListView)findViewById(R.id.list);
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(this);
		
		selectedTeam = "ALL";
		selectedPos = "ALL";
		selectedRound = "ALL";
		selectedCollege = "ALL";
		
		initFilterButtons();
		setDraftSponsor();
	}

	private void setDraftSponsor()
	{
		if (sponsor){
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(sponsor_image)));
				if(bitmap != null)
				{
					// The bitmap is scaled to the full display width with its aspect ratio kept;
					// for example, a 600x100 image on a 1080-wide display becomes 1080x180.
					Bitmap scaled = Bitmap.createScaledBitmap(bitmap, BaseConfig.DISPLAY_WIDTH, (BaseConfig.DISPLAY_WIDTH)*bitmap.getHeight()/bitmap.getWidth(), true);
					if(scaled != null)
					{
						sponsorView.setImageBitmap(scaled);
						sponsorView.setVisibility(View.VISIBLE);
					}
				}				
			} catch (FileNotFoundException e) {
				// If the sponsor image cannot be opened, the banner is left unchanged.
				e.printStackTrace();
			}				
		}
	}
	
	@Override
	protected void populate() 
	{
		// Sorting both the option list and the label list before adding their index-0 entries
		// keeps them aligned; team set {BOS, ATL} gives teams [ALL, ATL, BOS] and labels [TEAM,
		// ATL, BOS].
		teams = arrayListFromSet(data.teamSet);
		teams.add(0,"ALL");
		
		positions = arrayListFromSet(data.posSet);
		positions.add(0,"ALL");
		
		colleges = arrayListFromSet(data.collegeSet);
		colleges.add(0,"ALL");
		
		teamsSelLabels = arrayListFromSet(data.teamSet);
		teamsSelLabels.add(0,"TEAM");
		positionsSelLabels = arrayListFromSet(data.posSet);
		positionsSelLabels.add(0,"POSITION");
		collegesSelLabels = arrayListFromSet(data.collegeSet);
		collegesSelLabels.add(0,"COLLEGE");
		
		if (data.defaultTeam.length()>0 && first_time)
		{
			this.selectedTeam = data.defaultTeam;
			setFilterButtons();
		}
				
		// A default round is used only if it is one of the fixed round values, such as "1" through
		// "7".
		if (data.defaultRound.length()>0 && first_time && rounds.contains(data.defaultRound))
		{
			this.selectedRound = data.defaultRound;
			setFilterButtons();			
		}
		
		// Defaults are applied only on the first pass, so a later populate never overrides a
		// user's filter choice.
		this.first_time = false;
		
		ArrayList<DraftResultsRow> unfilteredItems = new ArrayList<DraftResultsRow>();
		for (Pick pick:data)
			unfilteredItems.add(new DraftResultsRow(pick));
		ArrayList<DraftResultsRow> filteredItems = filterPicks(unfilteredItems);
		DLog.v("selected team: "+selectedTeam);
		listAdapter.setItems(filteredItems);
		// The adapter's rows have been replaced, so the visible rows are redrawn.
		list.invalidateViews();
		roundButton.setEnabled(true);
		teamButton.setEnabled(true);
		posButton.setEnabled(true);
		collegeButton.setEnabled(true);
	}
	
	@Override
	protected 	boolean usesRefreshButton () {
		return true;
	}
	
	private ArrayList<String> arrayListFromSet(HashSet<String> iterator)
	{
		ArrayList<String> list = new ArrayList<String>();
		for (String s : iterator)
			list.add(s);
		// Strings sort by natural order, which is case-sensitive, so uppercase values come before
		// lowercase ones.
		Collections.sort(list);
		return list;
	}
	
	//filters draft picks
	private ArrayList<DraftResultsRow> filterPicks(ArrayList<DraftResultsRow> list)
	{
		// The first pass keeps picks that pass all four filters. The second pass adds a header
		// each time the round changes from the previous kept pick; rounds 1,1,2 give ROUND 1,
		// pick, pick, ROUND 2, pick.
		ArrayList<DraftResultsRow> filteredList = new ArrayList<DraftResultsRow>();
		ArrayList<DraftResultsRow> sublist = new ArrayList<DraftResultsRow>();
		
		for (DraftResultsRow row : list)
		{
			if ((selectedRound.equals("ALL") || row.pick.round.equals(selectedRound)) 
					&& (selectedTeam.equals("ALL") || row.pick.tricode.equals(selectedTeam))
					&& (selectedPos.equals("ALL") || row.pick.position.equals(selectedPos))
					&& (selectedCollege.equals("ALL") || row.pick.college.equals(selectedCollege)))
				sublist.add(row);
		}
		// "0" never equals a real round, so the first pick with a non-empty round always gets a
		// header, while picks with an empty round never get one.
		String curRound = "0";
		
		for (DraftResultsRow r : sublist)
		{
			//add a round header row when the round changes
			if (r.pick.round.length()>0 && !r.pick.round.equals(curRound))
			{
				curRound = r.pick.round;
				filteredList.add(new DraftResultsRow("ROUND "+r.pick.round));
			}
			filteredList.add(new DraftResultsRow(r.pick));
		}
		return filteredList;
	}
	
	private void initFilterButtons()
	{
		roundButton.setText("ROUND");
		teamButton.setText("TEAM");
		posButton.setText("POSITION");
		collegeButton.setText("COLLEGE");
	}
	
	/**
	 * This needs teams, positions and colleges to be built, because it looks each selection up in
	 * them.
	 */
	private void setFilterButtons()
	{
		roundButton.setText(getSelectedLabel(selectedRound,rounds,roundsSelLabels));
		teamButton.setText(getSelectedLabel(selectedTeam,teams,teamsSelLabels));
		posButton.setText(getSelectedLabel(selectedPos,positions,positionsSelLabels));
		collegeButton.setText(getSelectedLabel(selectedCollege,colleges,collegesSelLabels));
	}
	
	private String getSelectedLabel(String s, ArrayList<String> ref, ArrayList<String> labels)
	{
		// A value that is missing from ref, or whose index is past the end of labels, gives an
		// empty label.
		int index = ref.indexOf(s);
		if (index!=-1 && index<=labels.size()-1)
			return labels.get(index);
		else
			return "";
	}
	
	public void onItemClick(AdapterView<?> list, View view, int position, long id) 
	{			
		DraftResultsRow item = listAdapter.itemAtIndex(position);
		
		// Only PICKED rows open the analysis screen; header rows and any other type ignore the
		// tap.
		switch (item.type)
		{
		case PICKED:
			Intent intent = new Intent(this,PickAnalysisActivity.class);
			intent.putExtra("YinzMenuActivity id param", item.pick.id);
			startActivity(intent);
			break;
		default: break;
		}
	}

	public void onClick(View view) 
	{
		// Each popup opens with the current selection preselected, and the button is passed as the
		// anchor so that the callback can tell which filter answered.
		if (view.equals(roundButton))
			ListSelectionPopup.popupList(this, rounds, null, rounds.indexOf(selectedRound), this, roundButton);
		else if (view.equals(teamButton))
			ListSelectionPopup.popupList(this, teams, null, teams.indexOf(selectedTeam), this, teamButton);
		else if (view.equals(posButton))
			ListSelectionPopup.popupList(this, positions, null, positions.indexOf(selectedPos), this, posButton);
		else if (view.equals(collegeButton))
			ListSelectionPopup.popupList(this, colleges, null, colleges.indexOf(selectedCollege), this, collegeButton);

		// Every click, filter button or not, is also passed to the base class.
		super.onClick(view);
	}

	@Override
	protected int getLoadingPath() {
		
		return R.string.LOADING_PATH_DRAFT_RESULTS;
	}

	@Override
	protected void loadWithNode(Node node) {
		data = new DraftResultsData(node);
	}

	@Override
	public void onPopupListItemSelected(final Object selection, Object anchor_view) 
	{
		// The anchor is the button that was passed to popupList, so comparing it with each button
		// tells which selection to update.
		FontTextView view = (FontTextView)anchor_view;
		
		DLog.v("which filter has returned: " + view);
		
		String s = (String)selection;
		if (view.equals(roundButton))
			selectedRound = s;
		else if (view.equals(teamButton))
			selectedTeam = s;
		else if (view.equals(posButton))
			selectedPos = s;
		else if (view.equals(collegeButton))
			selectedCollege = s;
		
		// The button labels are updated and populate refilters the whole dataset on the UI thread.
		// Because first_time is already false, the data's defaults are not applied again.
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				setFilterButtons();
				populate();
			}
		});
	}
	
	@Override
	protected int getAnalyticsMajorResource() 
	{
		return R.string.analytics_res_major_draft_list;
	}

	@Override
	public void onImageRetreived(String url, Bitmap bitmap, Object data) 
	{
		Pick pick = (Pick)data;
		// The row is found by its tag, the pick id. If that row is not currently shown or the
		// bitmap is null, the image is dropped.
		View view = list.findViewWithTag(pick.id);
		if(view!=null && bitmap!=null)
		{
			format.formatImageView(view, R.id.draft_pick_list_item_logo, bitmap).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean shouldAutoupdate() 
	{
		return true;
	}
}
