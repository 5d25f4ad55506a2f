/*
 * Sends the current media item's title and url through the system chooser, and when the matching
 * result comes back it logs a share event with the item's id. Call setShareData before
 * systemShare, which does nothing while item is null. The hosting activity must forward its
 * onActivityResult calls here, or no event is logged.
 */
package com.belravel.nba.mobile.social;

import android.app.Activity;
import android.content.Intent;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;

/**
 * Shares a media item through the system share sheet and reports the share.
 */
public class ShareLauncher {

	/**
	 * Request code that ties the chooser's result back to this launcher in onActivityResult.
	 */
	private static final int REQUEST_SHARE = 4711;

	private final Activity activity;
	private final String analyticsMajor;
	/**
	 * Not final: setAnalyticsMinor can change it, and the value held when the result arrives is
	 * the one logged.
	 */
	private String analyticsMinor;
	private MediaItem item;

	public ShareLauncher(Activity activity, String analyticsMajor, String analyticsMinor) {
		this.activity = activity;
		this.analyticsMajor = analyticsMajor;
		this.analyticsMinor = analyticsMinor;
	}

	public void setAnalyticsMinor(String analyticsMinor) {
		this.analyticsMinor = analyticsMinor;
	}

	public void setShareData(MediaItem item) {
		this.item = item;
	}

	public void systemShare() {
		if (item == null) return;
		// The subject is the title alone; the body is the title, a space, then the url.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, item.title).putExtra(Intent.EXTRA_TEXT, item.title + " " + item.url);
		activity.startActivityForResult(Intent.createChooser(send, item.title), REQUEST_SHARE);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so a dismissed chooser is logged too. The item is read at
		// result time, and the label is "SHARE|" plus its id, for example SHARE|42.
		if (requestCode == REQUEST_SHARE && item != null) AnalyticsManager.registerEvent(analyticsMajor, analyticsMinor, "SHARE|" + item.id);
	}
}
