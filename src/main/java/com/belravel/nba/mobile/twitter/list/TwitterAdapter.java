/*
 * Binds TwitterRow items to the list item layout, rebinding recycled views and filling in the
 * date, user name and text from each row's Tweet. When ThumbnailCache already holds the thumbnail
 * it is set directly. Otherwise a retrieval is started on the shared Handler with an
 * ImageCacheSetter and the thumbnail view.
 */
package com.belravel.nba.mobile.twitter.list;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.oneup.mapleleafs.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.nba.mobile.util.ImageCacheSetter;

public class TwitterAdapter extends ArrayListAdapter<TwitterRow> {
	
	private Handler handler;

	public TwitterAdapter(Context context, Handler handler) {
		super(context);
		this.handler = handler;
	}

	@Override
	protected View getView(View convertView, TwitterRow row, int position)
	{
		View v;
		// A layout is inflated only when no recycled view is given. A reused view has all three
		// text fields overwritten, so it shows no leftover text.
		if (convertView == null)
			v = inflate.inflate(R.layout.home_twitter_item_view, null);
		else
			v = convertView;
		
		format.formatTextView(v, R.id.twitter_item_date, row.tweet.time);
		format.formatTextView(v, R.id.twitter_item_name, row.tweet.user);
		format.formatTextView(v, R.id.twitter_item_text, row.tweet.content);
		
		if (ThumbnailCache.containsImageForUrl(row.tweet.imageUrl))
		{
			format.formatImageView(v, R.id.social_item_thumb, ThumbnailCache.cachedImageForUrl(row.tweet.imageUrl));
		}
		else 
		{
			View imageview = v.findViewById(R.id.social_item_thumb);
			ThumbnailCache.retreiveImage(handler, row.tweet.imageUrl, new ImageCacheSetter(), imageview);
		}
		
		// Each item view is tagged with its tweet's text.
		v.setTag(row.tweet.content);

		return v;
	}
}
