/*
 * Renders ScoreRow items in two layouts. A row with no game is a day header showing the day's
 * title; any other row is a game line. Headers report themselves disabled, so taps land only on
 * games. Each game view carries its game id as a tag, so the game can be found again from the
 * view.
 */
package com.belravel.nba.mobile.scores.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nba.mobileapp.R;

/**
 * Day headers (not tappable) and game rows (away and home team with their scores, and the game's state).
 */
public class ScoreAdapter extends ArrayListAdapter<ScoreRow> {

	public ScoreAdapter(Context context) {
		super(context);
	}

	@Override
	public boolean isEnabled(int position) {
		// A row built from a Day has a null game, so it is disabled.
		return itemAtIndex(position).game != null;
	}

	@Override
	protected View getView(View convertView, ScoreRow row, int position) {
		View v;
		if (row.game == null) {
			// convertView is never reused. Every call inflates a fresh view, so a header layout
			// never ends up showing a game or the other way round.
			v = inflate.inflate(R.layout.header_in_page, null);
			((TextView) v.findViewById(R.id.header_in_page_text)).setText(row.day.title);
			return v;
		}
		// The away text is tricode then score, and the home text is score then tricode, so both
		// scores sit toward the middle; for example "AAA  101" and "99  BBB".
		v = inflate.inflate(R.layout.score_row, null);
		((TextView) v.findViewById(R.id.score_row_away)).setText(row.game.away_team.triCode + "  " + row.game.away_team.score);
		((TextView) v.findViewById(R.id.score_row_home)).setText(row.game.home_team.score + "  " + row.game.home_team.triCode);
		((TextView) v.findViewById(R.id.score_row_state)).setText(row.game.state);
		// The game id rides on the view as its tag.
		v.setTag(row.game.game_id);
		return v;
	}
}
