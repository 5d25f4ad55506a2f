/*
 * Shows a refreshable list of tweets and lets the user open one or write a new tweet. loadWithNode
 * builds TwitterData from an XML parser node. populate reads that data without a null check, so it
 * relies on loadWithNode having run first; it wraps each Tweet in a TwitterRow for the adapter
 * that getAdapter supplies. Tapping a row calls the static openTweet, which starts TweetActivity.
 * The title-bar compose button opens the Twitter composer prefilled with the feed's hashtags. A
 * successful compose result is logged to analytics and reported to LoyaltyManager as a TWEET
 * action.
 */
package com.belravel.nba.mobile.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oneup.mapleleafs.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.ListLoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.twitter.data.Tweet;
import com.belravel.nba.mobile.twitter.data.TwitterData;
import com.belravel.nba.mobile.twitter.list.TwitterAdapter;
import com.belravel.nba.mobile.twitter.list.TwitterRow;
import com.belravel.nba.mobile.twitter.tweet.TweetActivity;
import com.belravel.nba.mobile.twitter.tweet.TweetData;

import java.util.ArrayList;

public class TwitterActivity extends ListLoadingActivity<TwitterRow> implements View.OnClickListener {
	
	
	/**
	 * Passed to startActivityForResult and checked in onActivityResult, so that only results from
	 * the composer started here are counted.
	 */
	private static final int TWEET_COMPOSER_REQUEST_CODE = 100;
	
	private View tweetButton;
	/**
	 * Stays null until loadWithNode runs; the click handlers then fall back to an empty hashtag
	 * string.
	 */
	private TwitterData data;
	
	@Override
	protected void loadWithNode(Node node) {
		this.data = new TwitterData(node);
	}

	@Override
	protected void populate() {
		ArrayList<TwitterRow> rows = new ArrayList<TwitterRow>();
		for (Tweet t : this.data) {
			rows.add(new TwitterRow(t));
		}
		// Replaces the adapter's items wholesale, then forces the visible rows to redraw so that a
		// refresh shows no stale tweets.
		this.listAdapter.setItems(rows);
		list.invalidateViews();
	}
	
	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		setTitle("Twitter");
		
		// The returned view is kept so that onClick can tell the compose button apart from other
		// clicks sent to this listener.
		tweetButton = this.titlebar.setRightIconButton(R.drawable.icon_compose, this);
		tweetButton.findViewById(R.id.icon_button_icon)
				.setContentDescription(getString(R.string.acc_titlebar_button_compose_tweet));
	}

	@Override
	protected int getAnalyticsMajorResource() 
	{
		return R.string.analytics_res_major_twitter;
	}

	@Override
	protected int getCannedLoadingId()
	{
		return R.raw.twitter;
	}
	
	@Override
	protected int getLoadingPath()
	{
		return R.string.LOADING_PATH_TWITTER;
	}

	@Override
	protected ArrayListAdapter<TwitterRow> getAdapter() 
	{
		return new TwitterAdapter(this, mainHandler);
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) 
	{
		TwitterRow row = listAdapter.itemAtIndex(position);
		// The tweet is looked up by adapter position.
		openTweet(TwitterActivity.this, row.tweet, this.data == null ? "" : this.data.hashtags);
	}
	
	@Override
	public void onClick(View view)
	{
		if (view.equals(tweetButton))
		{
			TweetComposer.Builder builder = new TweetComposer.Builder(this)
		            .text(this.data == null ? "" : this.data.hashtags);
		    Intent intent = builder.createIntent();
		    startActivityForResult(intent, TWEET_COMPOSER_REQUEST_CODE);
		}
		// Runs for every click, the compose button included, so the base class still handles its
		// own title bar buttons.
		super.onClick(view);
	}
	
	@Override
	/**
	 * Monitors for when the user sends a tweet
	 */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Both the request code and RESULT_OK must match; a cancelled composer or any other
		// request records nothing.
		if (requestCode == TWEET_COMPOSER_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) 
		{
			AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), getResources().getString(R.string.analytics_event_minor_tweet_submit));
			
			// mark success
			LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
		}
    }
	
	/**
	 * Static, so any Context can open a tweet. The Tweet is wrapped in TweetData because
	 * TweetActivity reads it back with getSerializableExtra. A null hashtags argument is stored as
	 * an empty string, so the extra is never null.
	 */
	public static void openTweet(Context context, Tweet tweet, String hashtags)
	{
		Intent intent = new Intent(context, TweetActivity.class);
		intent.putExtra(TweetActivity.EXTRA_TWEET, new TweetData(tweet));
		intent.putExtra(TweetActivity.EXTRA_HASHTAGS, hashtags == null ? "" : hashtags);
		context.startActivity(intent);
	}
	
	@Override
	protected boolean usesRefreshButton()
	{
		// Returning true asks the base list activity to show its refresh button.
		return true;
	}
}
