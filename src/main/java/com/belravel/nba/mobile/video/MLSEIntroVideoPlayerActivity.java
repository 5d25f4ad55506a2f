/*
 * Plays an onboarding intro video from the URL in the launching intent, with the media controls
 * hidden, a spinner shown until the player is prepared, and a close button. The playback position
 * lives in a static field: it is written on pause and destroy, saved to and restored from the
 * instance state bundle, and used to seek when the player starts or resumes. Closing the video and
 * reaching its end both go through finishVideo. That method records the acknowledgement in shared
 * preferences, removes the activity from NavigationManager, posts an OnboardingPermissionsEventBus
 * event on RxBus, and then finishes.
 */
package com.belravel.nba.mobile.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.onboarding.OnboardingPermissionsEventBus;
import com.belravel.nba.mobileapp.R;

/**
 * Video Player Activity
 */
public class MLSEIntroVideoPlayerActivity extends YinzActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * Intent extra keys; buildIntent sets only EXTRA_URL, so the title and analytics extras fall
     * back to empty strings in onCreate.
     */
    public static final String EXTRA_URL = "Intro Video player activity extra url";
    public static final String EXTRA_VIDEO_TITLE = "Intro Video player activity extra video title";
    /* analytics res */
    public final static String EXTRA_ANALYTICS_MINOR_RES = "Intro Video player activity extra analytics minor res";
    public final static String EXTRA_ANALYTICS_MAJOR_RES = "Intro Video player activity extra analytics major res";
    /**
     * Bundle key under which mCurrentPosition, a playback time in milliseconds, is saved and
     * restored.
     */
    public final static String PLAYBACK_TIME = "play_time";
    /**
     * Used both as the name of the preferences file and as the boolean key written inside it.
     */
    public static final String ONBOARDING_VIDEO_ACKED = "onboarding has been acknowledged";


    // Video Player View
    private VideoView videoView;
    private String url;
    // Spinner overlay
    private ProgressSpinner spinner;
    private View spinnerFrame;
    private String analyticsMinorRes;
    private String analyticsMajorRes;
    private String video_title;

    /**
     * Static, so the value outlives any single instance in the process; a later launch in the same
     * process also seeks to the last stored position.
     */
    public static int mCurrentPosition = 0;

    /**
     * Creates the view and populates it with the initial views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Read before setup runs, so that initVideoPlayer already sees the restored position when
        // it seeks.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(PLAYBACK_TIME);
            Log.d("Vid_Debug", "Got Value as : " + mCurrentPosition);
        }

        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);

        // A missing extra becomes an empty string rather than null.
        if (intent.hasExtra(EXTRA_ANALYTICS_MAJOR_RES)){
            analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
        } else {
            analyticsMajorRes = "";
        }

        if (intent.hasExtra(EXTRA_ANALYTICS_MINOR_RES)){
            analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
        } else {
            analyticsMinorRes = "";
        }

        if (intent.hasExtra(EXTRA_VIDEO_TITLE)){
            video_title = intent.getStringExtra(EXTRA_VIDEO_TITLE);
        } else {
            video_title = "";
        }


        // Called after the extras are read and before setup, which needs the activity initialised
        // to set its content view.
        super.onCreate(savedInstanceState);

        setup(url);
    }

    /**
     * Sets up the UI based on configuration.
     */
    private void setup(String url) {
        setContentView(R.layout.mlse_intro_video_player_activity);

        // Spinner and Overlay
        this.spinner = super.findViewById(R.id.intro_video_activity_spinner);
        this.spinnerFrame = super.findViewById(R.id.intro_video_activity_spinner_frame);

        // Video player view
        this.videoView = findViewById(R.id.intro_video_player_video);

        // Video player
        initVideoPlayer(url);

        // The close button ends the video the same way as natural completion, so closing early
        // also marks onboarding as acknowledged.
        ImageButton closeButton = findViewById(R.id.intro_video_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishVideo();
            }
        });


    }

    /**
     * Init the video player for given configuration type
     *
     */
    private void initVideoPlayer(String url) {
        // Video player view
        if (videoView == null)
            return;
        // The controller is attached but hidden, so the user gets no seek or pause controls and
        // only the close button.
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.GONE);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setVideoPath(url);
        // For example, a stored 12000 resumes at 12 seconds; with 0 it seeks to 1 ms instead.
        if (mCurrentPosition > 0) {
            videoView.seekTo(mCurrentPosition);
        } else {
            // Skipping to 1 shows the first frame of the video.
            videoView.seekTo(1);
        }
        // The spinner stays up until onPrepared or onError hides it.
        this.showSpinner();
        videoView.start();
    }

    /*
     Lifecycle
     */

    /**
     * Upon stopping the activity, stop the video player.
     */
    @Override
    protected void onStop() {
        if (videoView != null)
            videoView.stopPlayback();
        super.onStop();
    }

    /**
     * Upon resuming the activity, seek to the saved position and restart the video player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate on the first launch, so the seek and start here
        // repeat those in initVideoPlayer.
        if (mCurrentPosition > 0) {
            videoView.seekTo(mCurrentPosition);
        }
        videoView.start();
    }


    /**
     * Upon pausing the activity, pause the video player and remember its position.
     */
    @Override
    protected void onPause() {
        // The position is captured after pausing, so the stored value matches the frame shown when
        // the activity returns.
        if (videoView != null) {
            videoView.pause();
            mCurrentPosition = videoView.getCurrentPosition();
        }
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Captured again here so that the static field holds the latest position even when
        // onPause's value is stale.
        if (videoView != null) {
            mCurrentPosition = videoView.getCurrentPosition();
        }
        super.onDestroy();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The same restore as in onCreate, repeated after onStart for the case where the system
     * delivers saved state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Check whether we're recreating a previously destroyed instance
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            mCurrentPosition = savedInstanceState.getInt(PLAYBACK_TIME);
            Log.d("Vid_Debug", "Got Value as : " + mCurrentPosition);


        }
    }

    /**
     * The log shows the live player position, but the bundle receives the static field last set in
     * onPause.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d("Vid_Debug", "Came in onSaveInstanceState and put " + videoView.getCurrentPosition());
        outState.putInt(PLAYBACK_TIME, mCurrentPosition);
        super.onSaveInstanceState(outState);
    }

    /*
     OnErrorListener
     */

    /**
     * Handles error with the video player. Hides the spinner and logs the error.
     *
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, which per the Android API
        // leads to onCompletion, so a failed video still finishes onboarding.
        this.postHideSpinner();
        DLog.v("ON ERROR: what: " + what + " extra: " + extra);
        return false;
    }

    /*
     OnPreparedListener
     */

    /**
     * Dismisses the spinner once the player is prepared.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        DLog.v("Prepared mp for url: mp: " + mp.hashCode() + " url: " + this.url);
        postHideSpinner();
    }

    /*
     OnCompletionListener
     */

    /**
     * Finishes the onboarding video when watching the video is complete.
     *
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The end of playback, or an unhandled error, ends onboarding through the same path as the
        // close button.
        finishVideo();
    }

    /**
     * apply() commits the flag to memory at once and writes it to disk in the background.
     */
    public void endOnboardingVideo(){
        SharedPreferences prefs = getSharedPreferences(ONBOARDING_VIDEO_ACKED, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(ONBOARDING_VIDEO_ACKED, true);
        editor.apply();
    }

    /*
     Spinner Management
     */

    /**
     * Shows the spinner.
     */
    protected void showSpinner() {
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.VISIBLE);
            spinner.startAnimation();
        }
    }

    /**
     * Hide the spinner.
     */
    protected void hideSpinner() {
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.GONE);
            spinner.stopAnimation();
        }
    }

    /**
     * Post to show the spinner on the UI thread.
     */
    protected void postShowSpinner() {
        // runOnUiThread runs the action at once when already on the UI thread and otherwise posts
        // it, so these wrappers are safe to call from player callbacks on any thread.
        runOnUiThread(new Runnable() {

            public void run() {
                showSpinner();
            }

        });
    }

    /**
     * Post to hide the spinner on the UI thread.
     */
    protected void postHideSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                hideSpinner();
            }
        });
    }

    /**
     * Only the URL is set here, so an activity started from this intent uses empty strings for its
     * title and analytics values.
     */
    public static Intent buildIntent(Context context, String urlIn){
        Intent intent = new Intent(context, MLSEIntroVideoPlayerActivity.class);
        intent.putExtra(MLSEIntroVideoPlayerActivity.EXTRA_URL, urlIn);
        return intent;
    }

    /**
     * The preference is written before the event is posted, so any listener reacting to the event
     * can already read the acknowledged flag.
     */
    private void finishVideo(){
        endOnboardingVideo();
        NavigationManager.removeActivity(this);
        OnboardingPermissionsEventBus onboardingEvent = new OnboardingPermissionsEventBus();
        RxBus.getInstance().post(onboardingEvent);
        finish();
    }

}
