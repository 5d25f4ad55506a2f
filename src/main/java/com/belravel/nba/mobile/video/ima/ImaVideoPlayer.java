/*
 * Bridges the IMA SDK and one VideoPlayerInterface that plays both the ads and the content,
 * switching the player's source between them. init must run first: it builds the VideoAdPlayer the
 * SDK drives, the ContentProgressProvider it polls, and a player callback that routes each
 * playback event. The mIsAdDisplayed flag decides the routing: while an ad is shown, events go to
 * the callbacks the SDK registered; otherwise a completion counts as content finishing.
 * resumeContentAfterAdPlayback switches the player back to the content URL and, if that URL is not
 * yet known, waits until setContentVideoPath supplies it.
 */
package com.belravel.nba.mobile.video.ima;

import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.List;

public class ImaVideoPlayer {

    // Interfaces for listening to content and ad completion events.
    public interface OnContentCompleteListener {
        void onContentComplete();
    }

    /**
     * Set when a resume is asked for before any content URL exists, so that a later
     * setContentVideoPath can finish that resume.
     */
    private boolean waitingToPlayContent = false;
    public interface OnAdCompleteListener {
        void onAdComplete();
    }

    // VideoAdPlayer allows app to play ads. This is different from the app's
    // VideoPlayer, which plays video content.
    private VideoAdPlayer mVideoAdPlayer;
    /**
     * Callbacks the SDK registers through addCallback; each ad-time player event is sent to every
     * entry.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks =
            new ArrayList<VideoAdPlayer.VideoAdPlayerCallback>(1);
    private boolean alreadyCalledResume = false;

    // ContentProgressProvider allows IMA SDK to track progression of video.
    private ContentProgressProvider mContentProgressProvider;
    private String url;
    private String mimeType;

    private VideoPlayerInterface mVideoPlayer;
    private ViewGroup mAdUiContainer;
    /**
     * Content position taken by savePosition, used as the seek target when no explicit position is
     * given.
     */
    private int mSavedContentVideoPosition;


    /**
     * Set true by loadAd and playAd and cleared only when content resumes; it routes player events
     * and decides which progress provider reports a time.
     */
    private boolean mIsAdDisplayed;
    /**
     * Once content has ended, a later resume stops the player instead of playing content again.
     */
    private boolean mIsContentComplete;
    private AdMediaInfo mAdMediaInfo;
    private OnContentCompleteListener mOnContentCompleteListener;
    private OnAdCompleteListener mOnAdCompleteListener;
    private boolean isLiveEvent;

    /**
     * ImaVideoPlayer constructor.
     * @param videoPlayer VideoPlayer for playing video and ads.
     * @param adUiContainer Container for adding ad controls to app.
     * @param isLiveEvent Whether the content is a live stream.
     */
    public ImaVideoPlayer(VideoPlayerInterface videoPlayer, ViewGroup adUiContainer, boolean isLiveEvent) {
        mVideoPlayer = videoPlayer;
        mAdUiContainer = adUiContainer;
        this.isLiveEvent = isLiveEvent;

    }

    /**
     * Must run before getVideoAdPlayer or getContentProgressProvider, which return null until
     * then; it also resets position and flags to their starting values.
     */
    public void init() {
        mIsAdDisplayed = false;
        mSavedContentVideoPosition = 0;
        mIsContentComplete = false;

        // Define VideoAdPlayer connector.
        mVideoAdPlayer =
                new VideoAdPlayer() {
                    @Override
                    public void playAd(AdMediaInfo adMediaInfo) {
                        mIsAdDisplayed = true;
                        mVideoPlayer.play();
                    }

                    @Override
                    public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
                        // Loading an ad replaces the player's source with the ad media URL, so the
                        // content position must already be saved by pauseContentForAdPlayback.
                        mIsAdDisplayed = true;
                        mAdMediaInfo = adMediaInfo;
                        mVideoPlayer.setVideoPath(adMediaInfo.getUrl());
                    }

                    @Override
                    public void stopAd(AdMediaInfo adMediaInfo) {
                        mVideoPlayer.stopPlayback();
                    }

                    @Override
                    public void pauseAd(AdMediaInfo adMediaInfo) {
                        mVideoPlayer.pause();
                    }

                    @Override public void release() {
                        mVideoPlayer.stopPlayback();
                    }

                    @Override
                    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
                        DLog.v("ImaLifecycle", "VideoAdPlayerCallback added by SDK in ImaVideoPlayer");
                        mAdCallbacks.add(videoAdPlayerCallback);
                    }

                    @Override
                    public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
                        DLog.v("ImaLifecycle", "VideoAdPlayerCallback removed by SDK in ImaVideoPlayer");
                        mAdCallbacks.remove(videoAdPlayerCallback);
                    }

                    @Override
                    public VideoProgressUpdate getAdProgress() {
                        // Returns not ready while content is showing or the duration is unknown;
                        // for example, a duration of 0 gives VIDEO_TIME_NOT_READY instead of a 0/0
                        // update.
                        if (!mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                        }
                        return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                                mVideoPlayer.getDuration());
                    }

                    @Override
                    public int getVolume() {
                        // Always reports a fixed volume to the SDK.
                        return 50;
                    }
                };

        // Define ContentProgressProvider.
        mContentProgressProvider =
                new ContentProgressProvider() {
                    @Override
                    public VideoProgressUpdate getContentProgress() {
                        // The inverse of getAdProgress: content time is hidden while an ad plays,
                        // so time spent in the ad is not reported as content progress.
                        if (mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                        }
                        return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                                mVideoPlayer.getDuration());
                    }
                };

        mVideoPlayer.addPlayerCallback(
                new VideoPlayerInterface.PlayerCallback() {
                    @Override
                    public void onPlay() {
                        if (mIsAdDisplayed) {

                            for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                                callback.onPlay(mAdMediaInfo);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (mIsAdDisplayed) {
                            for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                                callback.onError(mAdMediaInfo);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                          // The same completion event means the ad ended or the content ended,
                          // depending on which source the player holds.
                          if (mIsAdDisplayed) {
                              for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                                  callback.onEnded(mAdMediaInfo);
                              }
                          } else {
                              if (mOnContentCompleteListener != null) {
                                  mOnContentCompleteListener.onContentComplete();
                              }
                              // Set after the listener runs, so the listener still sees the flag
                              // as false.
                              mIsContentComplete = true;
                          }
                    }

                    @Override
                    public void onPrepared() {
                        //Not interested in this event

                    }
                });
    }

    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        mOnContentCompleteListener = listener;
    }

    public void setOnAdCompleteListener(OnAdCompleteListener listener) {
        mOnAdCompleteListener = listener;
    }



    public void setContentVideoPath(String contentVideoPath) {
        // An empty mime type is passed for callers that give none.
        setContentVideoPath(contentVideoPath, "");
    }

    public void setContentVideoPath(String contentVideoPath, String mimeType) {
        url = contentVideoPath;
        this.mimeType = mimeType;
        // Completes a resume that was deferred because no URL was set.
        if(waitingToPlayContent)
            resumeContentAfterAdPlayback();
    }

    public void savePosition() {
        mSavedContentVideoPosition = mVideoPlayer.getCurrentPosition();
    }

    public int getCurrentPosition() {
        return mVideoPlayer.getCurrentPosition();
    }

    /**
     * Seeks only when the player is idle and the stream is not live, so a playing stream is not
     * jumped back.
     */
    public void restorePosition() {
        if(!mVideoPlayer.isPlaying() && !isLiveEvent)
            mVideoPlayer.seekTo(mSavedContentVideoPosition);
    }

    public void restorePosition(int position) {
        if(!isLiveEvent) {
            Log.d("Vid_Debug", "val obtained : " + position);
            // A positive position wins; 0 or a negative value falls back to the saved position,
            // for example restorePosition(0) seeks to mSavedContentVideoPosition.
            if (position > 0) {
                mVideoPlayer.seekTo(position);
            } else {
                mVideoPlayer.seekTo(mSavedContentVideoPosition);
            }
        }
    }

    public ViewGroup getAdUiContainer() { return mAdUiContainer; }

    public void setAdUiContainer(ViewGroup adUiContainer) {
        mAdUiContainer = adUiContainer;
    }

    public VideoAdPlayer getVideoAdPlayer() { return mVideoAdPlayer; }

    public VideoPlayerInterface getVideoPlayer() { return mVideoPlayer; }

    public ContentProgressProvider getContentProgressProvider() {
        return mContentProgressProvider;
    }

    public void pauseContentForAdPlayback() {
        // The position is saved before pausing and before loadAd swaps the source, so it still
        // holds the content time.
        savePosition();
        mVideoPlayer.pause();
    }

    /**
     * Called when the SDK asks for content to resume and when an ad fails to load; it puts content
     * back in the player, restores a position, then plays or stops.
     */
    public void resumeContentAfterAdPlayback()
    {
        // Without a URL there is nothing to load, so the resume is deferred; mIsAdDisplayed stays
        // unchanged until then.
        if (url == null || url.isEmpty()) {
            Log.w("ImaExample", "No content URL specified.");
            alreadyCalledResume = true;
            waitingToPlayContent = true;
            return;
        }
        waitingToPlayContent = false;
        // Cleared before reloading so that later player events count as content events.
        mIsAdDisplayed = false;
        // Setting the URI reloads the source, so the seek below must come after it.
        mVideoPlayer.setVideoURI(Uri.parse(url), mimeType);
        // The restore target comes from the current playback position, when that is positive, or
        // else the saved position.
        if (Config.USE_HERO_PLAYER) {
            if (ImaVideoAutoPlayerActivity.positionRightNow > 0) {
                restorePosition(ImaVideoPlayerActivity.positionRightNow);
            } else {
                restorePosition();
            }
        }else if (ImaVideoPlayerActivity.positionRightNow > 0) {
            restorePosition(ImaVideoAutoPlayerActivity.positionRightNow);
        } else {
            restorePosition();
        }
        if (!mIsContentComplete) {
            // Tells the listener the ad is over before content starts; the controller uses this to
            // mark the ad finished.
            if (mOnAdCompleteListener != null) {
                mOnAdCompleteListener.onAdComplete();
            }
            mVideoPlayer.play();

        } else {
            // Content already ended, so the player is stopped rather than replaying it.
            mVideoPlayer.stopPlayback();
        }


    }

    public boolean isAdDisplayed() {
        return mIsAdDisplayed;
    }

    public void tearDown() {
        if(mVideoAdPlayer != null) {
            // Iterates a copy, as removeCallback removes from mAdCallbacks.
            for (VideoAdPlayer.VideoAdPlayerCallback callback : new ArrayList<>(mAdCallbacks)) {
                mVideoAdPlayer.removeCallback(callback);
            }
            // Stops the last loaded ad through the same path the SDK uses, which stops the shared
            // player.
            mVideoAdPlayer.stopAd(mAdMediaInfo);
        }
    }

}
