/*
 * playMediaItem routes a MediaItem: videos go to ImaVideoPlayerActivity with only their URL, and
 * everything else opens this activity. This activity shows the item's URL in a WebView titled with
 * the item's title.
 */
package com.belravel.nba.mobile.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;

/**
 * Shows a media item (a story or gallery page) from its URL; a video plays in the IMA player.
 */
public class MediaActivity extends Activity {

	public static final String EXTRA_MEDIA_ITEM = "media activity item";
	public static final String EXTRA_PLAYLIST = "media activity playlist";

	public static void playMediaItem(Context context, MediaItem item, String playlist) {
		if (item.type == MediaItem.Type.VIDEO) {
			// Only the URL travels to the video player; the playlist is not passed.
			context.startActivity(new Intent(context, ImaVideoPlayerActivity.class).putExtra(ImaVideoPlayerActivity.EXTRA_URL, item.url));
			return;
		}
		context.startActivity(new Intent(context, MediaActivity.class).putExtra(EXTRA_MEDIA_ITEM, item).putExtra(EXTRA_PLAYLIST, playlist));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity must be started with EXTRA_MEDIA_ITEM, as playMediaItem does; without it,
		// item is null and the next line throws.
		MediaItem item = (MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA_ITEM);
		setTitle(item.title);
		WebView web = new WebView(this);
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(item.url);
		setContentView(web);
	}
}
