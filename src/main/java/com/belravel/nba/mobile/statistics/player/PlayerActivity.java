/*
 * Phone entry to the player screen, with all behaviour inherited. getIntent builds the launch
 * intent and puts the player id under YinzMenuActivity.EXTRA_ID.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The player screen (the phone form of the tablet player screen).
 */
public class PlayerActivity extends TabletPlayerActivity {

	public static Intent getIntent(Context context, String playerId) {
		return new Intent(context, PlayerActivity.class).putExtra(YinzMenuActivity.EXTRA_ID, playerId);
	}
}
