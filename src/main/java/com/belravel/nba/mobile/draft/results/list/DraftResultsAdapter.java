/*
 * Renders round headers and pick rows from a list of DraftResultsRow. getViewTypeCount and
 * getItemViewType give each row type its own pool of recycled views, so a header view never comes
 * back as convertView for a pick. Logos are read from ImageCache at bind time, and fetched on the
 * given handler only when missing.
 */
package com.belravel.nba.mobile.draft.results.list;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * Binds round headers and picks (number, player, position and college, team logo); a logo not cached yet
 * is fetched and handed to the listener with its pick, the row being tagged with the pick's id.
 */
public class DraftResultsAdapter extends ArrayListAdapter<DraftResultsRow> {

	private final Handler handler;
	private final ImageCache.ImageCacheListener imageListener;

	public DraftResultsAdapter(Context context, Handler handler, ArrayList<DraftResultsRow> items, ImageCache.ImageCacheListener imageListener) {
		super(context);
		this.handler = handler;
		this.imageListener = imageListener;
		setItems(items);
	}

	@Override
	public int getViewTypeCount() {
		// Tied to the enum, so adding a Type adds a view type; getItemViewType returns ordinals,
		// which stay below this count.
		return DraftResultsRow.Type.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type.ordinal();
	}

	@Override
	protected View getView(View convertView, DraftResultsRow row, int position) {
		if (row.type == DraftResultsRow.Type.HEADER) {
			View v = convertView != null ? convertView : inflate.inflate(R.layout.draft_results_header, null);
			format.formatTextView(v, R.id.draft_results_header_text, row.header);
			return v;
		}
		View v = convertView != null ? convertView : inflate.inflate(R.layout.draft_pick_list_item, null);
		format.formatTextView(v, R.id.draft_pick_list_item_number, row.pick.number);
		// A pick not yet made has no player name, so the team's name shows instead.
		format.formatTextView(v, R.id.draft_pick_list_item_name, TextUtils.isEmpty(row.pick.name) ? row.pick.team : row.pick.name);
		format.formatTextView(v, R.id.draft_pick_list_item_details, TextUtils.join(" | ", new String[]{row.pick.tricode, row.pick.position, row.pick.college}));
		v.setTag(row.pick.id);
		// The cached image is set before any fetch starts, so a logo that is already cached shows
		// at once.
		format.formatImageView(v, R.id.draft_pick_list_item_logo, ImageCache.cachedImageForUrl(row.pick.logoUrl));
		// A fetch starts only for a non-empty url that is not cached yet, so each bind of an
		// uncached row asks again until the image is stored.
		if (!TextUtils.isEmpty(row.pick.logoUrl) && !ImageCache.containsImageForUrl(row.pick.logoUrl)) {
			ImageCache.retreiveImage(handler, row.pick.logoUrl, imageListener, row.pick);
		}
		return v;
	}
}
