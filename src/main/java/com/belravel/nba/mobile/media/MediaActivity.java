package com.belravel.nba.mobile.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.model.MediaItem;

/**
 * Shows a media item (a story, video or gallery page) from its URL; a video's playlist names the
 * list it plays in.
 */
public class MediaActivity extends Activity {

	public static final String EXTRA_MEDIA_ITEM = "media activity item";
	public static final String EXTRA_PLAYLIST = "media activity playlist";

	public static void playMediaItem(Context context, MediaItem item, String playlist) {
		context.startActivity(new Intent(context, MediaActivity.class).putExtra(EXTRA_MEDIA_ITEM, item).putExtra(EXTRA_PLAYLIST, playlist));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MediaItem item = (MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA_ITEM);
		setTitle(item.title);
		WebView web = new WebView(this);
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(item.url);
		setContentView(web);
	}
}
