package com.belravel.nba.mobile.video.ima;

/**
 * The hero player (Config.USE_HERO_PLAYER): the IMA player, sharing its saved position.
 */
public class ImaVideoAutoPlayerActivity extends ImaVideoPlayerActivity {
}
