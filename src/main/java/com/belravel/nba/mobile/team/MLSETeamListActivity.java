/*
 * Lists the league's teams as read from the teams config and opens MLSETeamActivity for the tapped
 * team, identified by the row's id tag. When Config.isCFLApp() is true and the scores config is
 * not marked Standalone, the title bar shows two segmented buttons with the right one selected,
 * and the left one replaces this activity with ScoresActivity. Logo bitmaps arrive through
 * onImageRetreived and are matched to visible rows by the same team-id tag.
 */
package com.belravel.nba.mobile.team;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.schedule.data.Team;
import com.belravel.nba.mobile.schedule.data.TeamData;
import com.belravel.nba.mobile.schedule.list.TeamListAdapter;
import com.belravel.nba.mobile.schedule.list.TeamRow;
import com.belravel.nba.mobile.scores.ScoresActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class MLSETeamListActivity extends YinzMenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ImageCache.ImageCacheListener {

	/**
	 * Both buttons are assigned only in the segmented title bar branch and stay null otherwise.
	 */
	private View titlebarButtonLeft;
	private View titlebarButtonRight;
	private ListView list;
	private TeamListAdapter listAdapter;
	
	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		
		// The Standalone flag in scores_config decides whether the segmented buttons appear.
		Node schedConfig = ConfigLoader.retrieveConfig("scores_config");
		boolean isStandalone = schedConfig.getBooleanChildWithName("Standalone");
		
		if (Config.isCFLApp() && isStandalone == false)
		{
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		    View customView = inflate.inflate(R.layout.cfl_schedule_titlebar_buttons, null);
		    titlebar.setCenterView(customView);
			
		    titlebarButtonLeft = customView.findViewById(R.id.button_segmented_left);
		    titlebarButtonLeft.setOnClickListener(this);
		    titlebarButtonRight = customView.findViewById(R.id.button_segmented_right);
		    titlebarButtonRight.setOnClickListener(this);
			
			// This list is the right-hand segment, so its button starts selected.
			setSegButtons(Titlebar.Position.RIGHT);
		}
		else 
		{
			setTitle("TEAMS");
		}
	}
	
	private void setSegButtons(Titlebar.Position p)
	{
		// Exactly one button ends up selected; any other position leaves both buttons unchanged.
		switch(p)
		{
			case LEFT:
			{
				titlebarButtonLeft.setSelected(true);
				titlebarButtonRight.setSelected(false);
			}
			break;
			case RIGHT:
			{
				titlebarButtonLeft.setSelected(false);
				titlebarButtonRight.setSelected(true);
			}
			break;
		}
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.list_loading_activity);

		list = (ListView) findViewById(R.id.list);
		listAdapter = new TeamListAdapter(this, mainHandler, this);
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(this);

		Node rootNode = ConfigLoader.retrieveConfig(getString(R.string.league_teams_config_name));

		// TeamData is iterated as Team objects, and each is wrapped in a TeamRow in config order.
		TeamData teams = new TeamData(rootNode);
		
		ArrayList<TeamRow> rows = new ArrayList<TeamRow>();
		for (Team team : teams)
		{
			TeamRow row = new TeamRow(team);
			rows.add(row);
		}
		
		listAdapter.setItems(rows);
		list.invalidateViews();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The clicked row's tag must be the team id string; onImageRetreived looks up rows by the
		// same tag.
		String teamId = (String)view.getTag();
		
		Intent i = new Intent(this, MLSETeamActivity.class);
		i.putExtra(MLSETeamActivity.EXTRA_TEAM_ID, teamId);
	
		startActivity(i);
	}
	
	@Override
	public void onClick(View view) 
	{
		if (view.equals(titlebarButtonLeft))
		{
			setSegButtons(Titlebar.Position.LEFT);
			Intent scoresIntent = new Intent(this, ScoresActivity.class);
			// Replaces this activity with ScoresActivity; super.onClick still runs for every
			// click.
			NavigationManager.replaceTopActivity(this, scoresIntent);
		}
		
		super.onClick(view);
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_teams;
	}

	@Override
	public void onImageRetreived(String imageName, Bitmap bmp, Object tag) 
	{
		// The request tag carries the Team; if its row is not currently in the list view, the
		// lookup is null and the bitmap is dropped.
		Team team = (Team)tag;
		
		View theRow = list.findViewWithTag(team.id);
		
		if (theRow != null)
		{
			format.formatImageView(theRow, R.id.schedule_team_row_logo, bmp).setVisibility(View.VISIBLE);
		}
	}
}
