package com.belravel.nba.mobile.video.ima;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Connects the IMA SDK to a content video player to play preroll ads.
 */
public class ImaController implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, ImaVideoPlayer.OnContentCompleteListener, ImaVideoPlayer.OnAdCompleteListener
{


    /**
     * Kept only so setAdData can read the consent status.
     */
    private final Context context;
    /**
     * True while no ad is running. Set false on CONTENT_PAUSE_REQUESTED, and true again on
     * CONTENT_RESUME_REQUESTED or onAdComplete.
     */
    public boolean adFinishedPlaying = true;
    /**
     * Set on an ad click and cleared by either resume overload.
     */
    public boolean adClickedAndNotResumed = false;

    // Constants.
    public static final String KEY_AD_TAG_URL = "ad tag url";
    public static final String KEY_AD_UNIT = "ad unit id";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_AD_SIZE = "ad size";

    private final ImaVideoPlayer mImaVideoPlayer;

    // The ad tag URL used when requesting ads.
    private String mDefaultAdTagUrl;
    private ImaVideoPlayer.OnContentCompleteListener mOnContentCompleteListener;
    private ImaVideoPlayer.OnAdCompleteListener mOnAdCompleteListener;

    // Factory class for creating SDK objects.
    private final ImaSdkFactory mSdkFactory;

    // The AdsLoader instance exposes the requestAds method.
    private final AdsLoader mAdsLoader;

    // The single ad container to reuse for ad display.
    private AdDisplayContainer mAdDisplayContainer;

    // AdsManager exposes methods to control ad playback and listen to ad events.
    private AdsManager mAdsManager;
    /**
     * Sent with every analytics action; stays null until setAnalyticsData is called.
     */
    private String resourceMajor;
    private String resourceMinor;
    protected String currentAdTitle;

    /**
     * ImaController constructor.
     *
     * @param context Context used to create the ads loader.
     * @param videoPlayer VideoPlayer for playing video and ads.
     * @param adUiContainer Container for adding ad controls to app.
     * @param isLiveEvent Whether the content is a live stream.
     */
    public ImaController(Context context, VideoPlayerInterface videoPlayer, ViewGroup adUiContainer, boolean isLiveEvent) {
        this.context = context;
        // Create an ImaVideoPlayer object.
        mImaVideoPlayer = new ImaVideoPlayer(videoPlayer, adUiContainer, isLiveEvent);
        mImaVideoPlayer.init();
        mImaVideoPlayer.setOnContentCompleteListener(this);
        mImaVideoPlayer.setOnAdCompleteListener(this);

        // Create an AdsLoader.
        mSdkFactory = ImaSdkFactory.getInstance();
        AdDisplayContainer adDisplayContainer =
                ImaSdkFactory.createAdDisplayContainer(
                        adUiContainer, mImaVideoPlayer.getVideoAdPlayer());
        mAdDisplayContainer = adDisplayContainer;
        // The loader and its listeners are created once per controller; tearDown removes the
        // listeners again.
        mAdsLoader = mSdkFactory.createAdsLoader(context,
                mSdkFactory.createImaSdkSettings(),
                adDisplayContainer);
        // Add listeners for when ads are loaded and for errors.
        mAdsLoader.addAdErrorListener(this);
        mAdsLoader.addAdsLoadedListener(this);



    }

    public void setAnalyticsData(String resourceMajor, String resourceMinor){
        this.resourceMajor = resourceMajor;
        this.resourceMinor = resourceMinor;
    }

    /**
     * Sets up ad data.
     *
     * @param bundle Bundle that contains ad tag URL.
     */
    public void setAdData(Bundle bundle) {
        // The bundle must be non-null. If it holds no URL, the previous ad tag URL is kept, which
        // may still be null.
        String url = bundle.getString(KEY_AD_TAG_URL);
        if (url != null) {
            // Every "[correlator]" token is replaced with the current time in milliseconds, so
            // each call gets a different value.
            String correlator = Long.toString(Calendar.getInstance().getTimeInMillis());
            url = url.replace("[correlator]", correlator);
            HashMap<String, String> extraParams = new HashMap<>();
            // npa=0 when ad consent is granted and npa=1 otherwise, so the request carries a value
            // either way.
            if (YCConsentManager.getInstance(context).getGoogleImaConsentStatus()){
                extraParams.put("npa", "0");
            } else {
                extraParams.put("npa", "1");
            }
            url = ConnectionFactory.addQueryParameters(url, extraParams);
            mDefaultAdTagUrl = url;
        }
        DLog.v("Ima|Preroll", "Ad Tag Url: " + mDefaultAdTagUrl);
    }

    /**
     * Requests ads using the default ad tag.
     */
    private void requestAds() {
        requestAds(mDefaultAdTagUrl);
    }

    /**
     * Requests ads given an ad tag.
     *
     * @param adTagUrl the URL for ad tag.
     */
    private void requestAds(String adTagUrl) {
        // A new display container is built on every request from the player's current UI container
        // and ad player.
        mAdDisplayContainer =
                ImaSdkFactory.createAdDisplayContainer(
                        mImaVideoPlayer.getAdUiContainer(), mImaVideoPlayer.getVideoAdPlayer());
        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        // Lets the SDK track content position. The provider reports not-ready while an ad is
        // shown.
        request.setContentProgressProvider(mImaVideoPlayer.getContentProgressProvider());
        mAdsLoader.requestAds(request);
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
        // events for ad playback and errors.
        mAdsManager = adsManagerLoadedEvent.getAdsManager();

        // Attach event and error event listeners.
        mAdsManager.addAdErrorListener(this);
        mAdsManager.addAdEventListener(this);
        // init must come before the LOADED event, which is what calls start.
        mAdsManager.init();
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        Log.i("ImaExample", "Event: " + adEvent.getType());

        // The title is cached so later events that carry no ad still tag analytics with the last
        // ad's title.
        Ad currentAd = adEvent.getAd();
        if (currentAd != null)
            currentAdTitle = adEvent.getAd().getTitle();
        switch (adEvent.getType()) {
            case LOADED:
                // AdEventType.LOADED will be fired when ads are ready to be played.
                // AdsManager.start() begins ads playback.
                mAdsManager.start();
                break;

            case CONTENT_PAUSE_REQUESTED:
                // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
                // ad is played.
                adFinishedPlaying = false;
                mImaVideoPlayer.pauseContentForAdPlayback();
                break;
            case CONTENT_RESUME_REQUESTED:
                adFinishedPlaying = true;
                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
                // and you should start playing your content.
                mImaVideoPlayer.resumeContentAfterAdPlayback();
                break;
            case ALL_ADS_COMPLETED:
                // Nulled after destroy so that pause, resume and tearDown skip the dead manager.
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
                break;
            case STARTED:
                AdobeManager.trackHeartbeatAdStart(currentAd.getTitle(), currentAd.getAdId(), currentAd.getDuration(), currentAd.getAdvertiserName(), currentAd.getCreativeId());
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_IMP);
                break;
            case FIRST_QUARTILE:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_25);
                break;
            case MIDPOINT:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_50);
                break;
            case THIRD_QUARTILE:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_75);
                break;
            case COMPLETED:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_100);
                break;
            case SKIPPED:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_SKIP);
                break;
            case CLICKED:
                registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_CLICK);
                // Stays true until resume is called.
                adClickedAndNotResumed = true;
                break;
            case AD_BREAK_STARTED:
            case AD_BREAK_ENDED:
            case AD_PERIOD_STARTED:
            case AD_PERIOD_ENDED:
            case AD_PROGRESS:
            case AD_BUFFERING:
            case TAPPED:
            case ICON_TAPPED:
            case PAUSED:
            case RESUMED:
            case SKIPPABLE_STATE_CHANGED:
            case LOG:
            default:
                break;
        }
    }

    public void registerAnalyticsAction(AnalyticsAction.ActionType type) {
        if(AnalyticsManager.hasCurrentSession()) {
            // Without a current session the action is dropped. The title may be null before any ad
            // event.
            AnalyticsManager.registerAction(AnalyticsManager.currentSession.getEvent(type, resourceMajor, resourceMinor, currentAdTitle, null));
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e("ImaExample", "Ad Error: " + adErrorEvent.getError().getMessage());
        // Any ad error falls back to content. If no content URL is set yet, playback waits until
        // setContentVideo supplies one.
        mImaVideoPlayer.resumeContentAfterAdPlayback();
    }

    @Override
    public void onContentComplete() {
        DLog.v("ImaLifecycle", "onContentCOmplete() called in ImaController");
        // Tells the loader that content has ended, so any post-roll ads can be scheduled, before
        // notifying the outer listener.
        mAdsLoader.contentComplete();
        if (mOnContentCompleteListener != null) {
            mOnContentCompleteListener.onContentComplete();
        }
    }

    public void setOnContentCompleteListener(ImaVideoPlayer.OnContentCompleteListener listener) {
        mOnContentCompleteListener = listener;
    }

    public void setOnAdCompleteListener(ImaVideoPlayer.OnAdCompleteListener listener) {
        mOnAdCompleteListener = listener;
    }

    public void removeAllListeners() {
        mOnAdCompleteListener = null;
        mOnContentCompleteListener = null;
    }

    /**
     * Order: detach loader listeners, destroy the manager, release the player, then drop the outer
     * listeners. The manager field is not nulled here.
     */
    public void tearDown() {

        if(mAdsLoader != null) {
            mAdsLoader.removeAdErrorListener(this);
            mAdsLoader.removeAdsLoadedListener(this);
        }

        if (mAdsManager != null) {
            mAdsManager.destroy();
        }
        if(mImaVideoPlayer != null)
            mImaVideoPlayer.tearDown();

        removeAllListeners();
    }

    public void setContentVideo(String contentVideoPath) {
        mImaVideoPlayer.setContentVideoPath(contentVideoPath);
    }

    public void setContentVideo(String contentVideoPath, String mimeType) {
        mImaVideoPlayer.setContentVideoPath(contentVideoPath, mimeType);
    }



    public void play() {
        // Only ads are requested here. Content starts later, on CONTENT_RESUME_REQUESTED or on an
        // ad error.
        requestAds();
    }

    public void resume() {
        // Seeks back to the position saved by pause, only if the player is stopped and the stream
        // is not live.
        mImaVideoPlayer.restorePosition();
        adClickedAndNotResumed = false;
        if (mAdsManager != null) {
            mAdsManager.resume();
        }
    }


    public int getCurrentPosition() {
        return mImaVideoPlayer.getCurrentPosition();
    }

    /**
     * Resumes playback at the given position.
     * @param savedPosition position the user is reverted to after the ads play
     */
    public void resume(int savedPosition) {

        // A position above 0 is used as given; 0 or less falls back to the position saved by
        // pause. Live streams do not seek.
        mImaVideoPlayer.restorePosition(savedPosition);
        adClickedAndNotResumed = false;
        if (mAdsManager != null) {
            mAdsManager.resume();
        }
    }

    public void pause() {
        if(mAdsManager != null) {
            mAdsManager.pause();

        }
        // Saved after pausing the ads, so the stored position is where the player stopped.
        mImaVideoPlayer.savePosition();
    }

    @Override
    public void onAdComplete() {
        if (mOnAdCompleteListener != null) {
            mOnAdCompleteListener.onAdComplete();
        }
        // Reached from ImaVideoPlayer only when content resumes and had not yet finished.
        adFinishedPlaying = true;
        AdobeManager.trackHeartbeatAdEnd();
    }
}
