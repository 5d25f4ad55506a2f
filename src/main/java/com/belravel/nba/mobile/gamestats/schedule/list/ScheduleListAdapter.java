/*
 * Turns ScheduleRow items into views. Section rows inflate a header showing the section title.
 * Game rows inflate a schedule item filled from the row's game, and the handler and image listener
 * are passed straight to ImageCache for the logo.
 */
package com.belravel.nba.mobile.gamestats.schedule.list;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * Section headers and game rows (opponent, date, time or result); each game row asks the image
 * cache for the opponent's logo, which the listener puts in the row tagged with the game's id.
 */
public class ScheduleListAdapter extends ArrayListAdapter<ScheduleRow> {

	private final ArrayList<ScheduleGameStats> games;
	private final Handler handler;
	private final ImageCache.ImageCacheListener listener;

	public ScheduleListAdapter(Context context, ArrayList<ScheduleGameStats> games, Handler handler, ImageCache.ImageCacheListener listener) {
		super(context);
		this.games = games;
		this.handler = handler;
		this.listener = listener;
	}

	@Override
	protected View getView(View convertView, ScheduleRow row, int position) {
		View v;
		if (row.type == ScheduleRow.Type.SECTION) {
			// Header rows return here, with no tag and no logo request.
			v = inflate.inflate(R.layout.header_in_page, null);
			((TextView) v.findViewById(R.id.header_in_page_text)).setText(row.section.title);
			return v;
		}
		ScheduleGameStats game = row.game;
		v = inflate.inflate(R.layout.schedule_item, null);
		((TextView) v.findViewById(R.id.schedule_item_opponent)).setText((game.home ? "vs. " : "@ ") + game.opponentTriCode);
		((TextView) v.findViewById(R.id.schedule_item_date)).setText(game.date_formatted);
		((TextView) v.findViewById(R.id.schedule_item_result)).setText(row.type == ScheduleRow.Type.GAME_FINAL ? game.result : game.time);
		v.setTag(game.id);
		// No logo is requested when the opponent code is null or empty.
		if (game.opponentTriCode != null && !game.opponentTriCode.isEmpty()) {
			ImageCache.retreiveImage(handler, LogoFactory.logoUrl(game.opponentTriCode, LogoFactory.BackgroundType.LIGHT), listener, game);
		}
		return v;
	}
}
