/*
 * Shows one tweet in detail, with reply and retweet buttons that open the Twitter composer.
 * onCreate reads the TweetData and hashtag extras that TwitterActivity.openTweet sets.
 * populateViews and populateTitlebar read tweet without a null check, so the tweet extra must be
 * present. Reply prefills the user's handle plus the hashtags; retweet also adds an RT prefix and
 * the tweet text. A successful compose result is logged to analytics and reported to
 * LoyaltyManager as a TWEET action.
 */
package com.belravel.nba.mobile.twitter.tweet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oneup.mapleleafs.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.ImageCacheSetter;

public class TweetActivity extends YinzMenuActivity implements View.OnClickListener {
	
	
	/**
	 * The Tweet raw data passed in as an extra
	 */
	public static final String EXTRA_TWEET = "Tweet activity extra tweet";
	/**
	 * The user's selected hashtags
	 */
	public static final String EXTRA_HASHTAGS = "Tweet activity extra hashtags";
	
	/**
	 * Checked in onActivityResult so that only composer results started from this screen are
	 * counted.
	 */
	private static final int TWEET_COMPOSER_REQUEST_CODE = 100;

	private View buttonReply;
	private View buttonRetweet;
	
	private TweetData tweet;
	private String hashtags;
	private Bitmap image;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so the fields are set before any base-class
		// setup that follows.
		Intent intent = super.getIntent();
		if (intent.hasExtra(EXTRA_TWEET)) {
			this.tweet = (TweetData) intent.getSerializableExtra(EXTRA_TWEET);
		}
		if (intent.hasExtra(EXTRA_HASHTAGS)) {
			this.hashtags = intent.getStringExtra(EXTRA_HASHTAGS);
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void populateViews() {
		setContentView(R.layout.tweet_activity);
		
		View view = findViewById(R.id.tweet_detail_view);
		
		format.formatTextView(view, R.id.twitter_item_date, tweet.time);
		// The name gets an '@' prefix here, while the title bar shows the bare user name.
		format.formatTextView(view, R.id.twitter_item_name, "@" + tweet.user);
		format.formatTextView(view, R.id.twitter_item_text, tweet.content);
		
		ImageView imageview = (ImageView) view.findViewById(R.id.social_item_thumb);
		// The image is fetched through ThumbnailCache.retreiveImage with a setter bound to the
		// view, with no cached-lookup check first, unlike the list adapter.
		ThumbnailCache.retreiveImage(mainHandler, tweet.imageUrl, new ImageCacheSetter(imageview), imageview);
		
		buttonReply = view.findViewById(R.id.button_reply);
		((TextView) buttonReply.findViewById(R.id.button_reply_text)).setText("REPLY");
		buttonReply.setOnClickListener(this);
		
		buttonRetweet = view.findViewById(R.id.button_retweet);
		((TextView) buttonRetweet.findViewById(R.id.button_retweet_text)).setText("RETWEET");
		buttonRetweet.setOnClickListener(this);
	}
	
	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		setTitle(tweet.user);
	}

	@Override
	public void onClick(View view)
	{
		if (view.equals(buttonReply))
		{
			TweetComposer.Builder builder = new TweetComposer.Builder(this)
	            .text('@' + tweet.user + " " + (this.hashtags == null ? "" : this.hashtags));
			Intent intent = builder.createIntent();
	        startActivityForResult(intent, TWEET_COMPOSER_REQUEST_CODE);
		}
		else if (view.equals(buttonRetweet))
		{
			TweetComposer.Builder builder = new TweetComposer.Builder(this)
		            .text("RT @" + tweet.user + " " + tweet.content + " " + (this.hashtags == null ? "" : this.hashtags));
			Intent intent = builder.createIntent();
	        startActivityForResult(intent, TWEET_COMPOSER_REQUEST_CODE);
		}
		// Runs for every click, so base-class handling is kept for views other than the two
		// buttons.
		super.onClick(view);
	}
	
	@Override
	/**
	 * Monitors for when the user sends a tweet
	 */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// A cancelled composer or a different request code records nothing.
		if (requestCode == TWEET_COMPOSER_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) 
		{
			AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), getResources().getString(R.string.analytics_event_minor_tweet_submit));
			
			// mark success
			LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
		}
    }
	
	@Override
	protected int getAnalyticsMajorResource() 
	{
		return R.string.analytics_res_major_tweet;
	}

}
