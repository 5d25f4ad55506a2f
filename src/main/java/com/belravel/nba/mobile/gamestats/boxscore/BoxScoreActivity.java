package com.belravel.nba.mobile.gamestats.boxscore;

import com.belravel.common.android.loading.LoadingActivity;

/**
 * A game's box score (GT_BOX links in the other leagues' apps), loaded for the game id it is given.
 */
public class BoxScoreActivity extends LoadingActivity {
}
