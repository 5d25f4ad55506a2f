/*
 * Shows one news story loaded from the news feed path plus the story id carried in EXTRA_ID. The
 * parsed feed node reaches loadWithNode, which builds NewsData, and populate then fills the title,
 * body text and a navigation fragment from that same object, so loadWithNode has to run before
 * populate.
 */
package com.belravel.nba.mobile.media.news;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobileapp.R;

/**
 * A news story (the feed LOADING_PATH_NEWS + its id) with the links to the stories beside it.
 */
public class NewsActivity extends LoadingActivity {
	private NewsData data;

	public static Intent getIntent(Context context, String id) {
		return new Intent(context, NewsActivity.class).putExtra(EXTRA_ID, id);
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.news_activity);
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_NEWS;
	}

	@Override
	protected void loadWithNode(Node node) {
		data = new NewsData(node);
	}

	@Override
	protected void populate() {
		setTitle(data.title);
		((TextView) findViewById(R.id.news_body)).setText(data.body);
		// replace swaps out any fragment already in the container, so a second populate does not
		// stack navigation fragments.
		getSupportFragmentManager().beginTransaction().replace(R.id.news_navigation, NewsNavigationFragment.getInstance(data)).commit();
	}
}
