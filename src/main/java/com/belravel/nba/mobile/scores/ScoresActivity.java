/*
 * Hosts the scores screen. populateViews sets a single fragment container and puts a new
 * MLSEScoreFragment into it, and the analytics hook names the scores resource.
 */
package com.belravel.nba.mobile.scores;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.team.MLSEScoreFragment;
import com.belravel.nba.mobileapp.R;

/**
 * The league's scores.
 */
public class ScoresActivity extends YinzMenuActivity {

	@Override
	protected void populateViews() {
		setContentView(R.layout.fragment_host);
		// replace, not add, so if populateViews runs again the host still holds only one fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_host, MLSEScoreFragment.newInstance()).commit();
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_scores;
	}
}
