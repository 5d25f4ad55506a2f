package com.belravel.nba.mobile.roster;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.team.MLSERosterFragment;
import com.belravel.nba.mobileapp.R;

/**
 * The team's roster, sortable by name, number or position.
 */
public class SortRosterActivity extends YinzMenuActivity {

	public enum SortSelection { NAME, NUMBER, POSITION }

	@Override
	protected void populateViews() {
		setContentView(R.layout.fragment_host);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_host, MLSERosterFragment.newInstance(id)).commit();
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_roster;
	}
}
