/*
 * Adapter rows showing a team's full name and a logo fetched through ImageCache with the handler
 * and listener given at construction; each row view is tagged with the team id and the team is
 * passed along to the cache call.
 */
package com.belravel.nba.mobile.schedule.list;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

/**
 * A row a team, tagged with the team's id; its logo is asked of the image cache, and the listener
 * shows it in the row.
 */
public class TeamListAdapter extends ArrayListAdapter<TeamRow> {

	private final Handler handler;
	private final ImageCache.ImageCacheListener listener;

	public TeamListAdapter(Context context, Handler handler, ImageCache.ImageCacheListener listener) {
		super(context);
		this.handler = handler;
		this.listener = listener;
	}

	@Override
	protected View getView(View convertView, TeamRow row, int position) {
		// Reuses the recycled row when given one, inflating the team row layout otherwise.
		View v = convertView != null ? convertView : inflate.inflate(R.layout.schedule_team_row, null);
		((TextView) v.findViewById(R.id.schedule_team_row_name)).setText(row.team.fullName);
		// Hidden on every bind so a reused row does not show the previous team's logo; it stays
		// hidden until something makes it visible again.
		v.findViewById(R.id.schedule_team_row_logo).setVisibility(View.INVISIBLE);
		// The tag is replaced on each bind, so it always holds the id of the team the row now
		// shows.
		v.setTag(row.team.id);
		// An empty logoUrl falls back to LogoFactory's light-background logo for the team's
		// tricode.
		String logo = row.team.logoUrl.isEmpty() ? LogoFactory.logoUrl(row.team.tricode, LogoFactory.BackgroundType.LIGHT) : row.team.logoUrl;
		ImageCache.retreiveImage(handler, logo, listener, row.team);
		return v;
	}
}
