/*
 * Parses the feed node handed to loadWithNode into a Pick, which populate then writes into the
 * layout set by populateViews; populate relies on that pick having been loaded first.
 */
package com.belravel.nba.mobile.draft.analysis;

import android.text.TextUtils;
import android.view.View;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.draft.results.data.Pick;
import com.belravel.nba.mobileapp.R;

/**
 * The analysis of one draft pick (the id param), from the pick's feed.
 */
public class PickAnalysisActivity extends LoadingActivity {

	private Pick pick;

	@Override
	protected void populateViews() {
		setContentView(R.layout.pick_analysis_activity);
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_DRAFT_PICK;
	}

	@Override
	protected void loadWithNode(Node node) {
		pick = new Pick(node);
	}

	@Override
	protected void populate() {
		View root = findViewById(R.id.pick_analysis_root);
		format.formatTextView(root, R.id.pick_analysis_name, pick.name);
		// Empty fields keep their separators, e.g. round 1, pick 3, team, no position and a
		// college give "ROUND 1 | PICK 3 | team |  | college".
		format.formatTextView(root, R.id.pick_analysis_details,
				TextUtils.join(" | ", new String[]{"ROUND " + pick.round, "PICK " + pick.number, pick.team, pick.position, pick.college}));
		format.formatTextView(root, R.id.pick_analysis_text, pick.analysis);
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_draft_list;
	}
}
