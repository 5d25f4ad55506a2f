/*
 * The callbacks a player fragment uses to reach the screen that holds it.
 */
package com.belravel.nba.mobile.video;

/**
 * The screen that holds a video player fragment: told when the player enters or leaves full screen and when its
 * video has ended.
 */
public interface VideoPlayerHostInterface {
    void fullScreenAction(boolean fullScreen);

    void onNextVideoRequested();
}
