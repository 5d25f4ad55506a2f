package com.belravel.nba.mobile.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.live.cameras.data.CustomCameraAngle;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extension of {@link YinzActivity} class that hosts for the camera list.
 */
public class CustomVideoPlayerActivity extends YinzActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
// Extra keys
public final static String EXTRA_MEDIA_DATA = "List of video url and title";
public final static String EXTRA_URL = "Video player activity extra url";
public final static String EXTRA_TURNER_VIDEO = "Video player activity boolean is turner video";
public final static String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";
public final static String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
public final static String EXTRA_IS_LIVE = "Video player activity extra boolean is live";
public final static String EXTRA_ANALYTICS_VIDEO_TITLE = "Video player activity extra analytics video title";
public final static String EXTRA_MEDIA_INDEX = "Selected camera angle";
// Video Player View
private VideoView videoView;
/**
 * String representation of the url of the video to play.
 */
private String url;
// Spinner overlay
private ProgressSpinner spinner;
/**
 * reference to the spinner frame.
 */
private View spinnerFrame;
// Flags
private boolean isVodReferrer;
/**
 * boolean representation of whether video is a turner video.
 */
private boolean isTurnerVideo;
/**
 * String representation of the minor string for the analytics reporting.
 */
private String analyticsMinorRes;
/**
 * String representation of the major video string for the analytics reporting.
 */
private String analyticsMajorRes;
/**
 * boolean representation of whether video is live.
 */
private boolean isLiveStream;
/**
 * Title of the video used for loyalty reporting.
 */
private String video_title;

/**
 * Listener for the swiping action which also performs calls to switch to a new {CustomVideoPlayerActivity}
 * from the selected index.
 */
private GestureDetector detector;

/**
 * Defined a {ArrayList<CustomCameraAngle>} of camera items which represents the list of videos.
 */
private ArrayList<CustomCameraAngle> data;
/**
 * Defined initial camera index position that user selects.
 */
private int cameraIndex;

/**
 * Defined a {FontTextView} used to show the title of the camera.
 */
private FontTextView cameraTitle;

/**
 * Inits the gesture listener, the view and data based on the passed in intent.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
// Init intent and url
Intent intent = getIntent();
    // The list extra is required: a missing list or an index outside it fails here, before any
    // view exists.
    data = intent.getParcelableArrayListExtra(EXTRA_MEDIA_DATA);
    cameraIndex = intent.getIntExtra(EXTRA_MEDIA_INDEX, 0);
    // For a turner video this is the lookup address, later replaced by the stream url from the
    // response.
    url = data.get(cameraIndex).url;

    isTurnerVideo = intent.getBooleanExtra(EXTRA_TURNER_VIDEO, false);
    analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
    analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
    isLiveStream = intent.getBooleanExtra(EXTRA_IS_LIVE, false);
    if (intent.hasExtra(EXTRA_ANALYTICS_VIDEO_TITLE)){
        video_title = intent.getStringExtra(EXTRA_ANALYTICS_VIDEO_TITLE);
    } else {
        video_title = "";
    }
    // Extras are read before super.onCreate, so anything the base class asks for during creation,
    // such as the analytics strings, is already set.
    super.onCreate(savedInstanceState);

    // Init swipe detector
    detector = new GestureDetector(this, new MyGestureListener());

    // A turner video needs its stream url resolved by a synchronous network request, so do it on a new thread
    if (isTurnerVideo) {
        showSpinner();
        // The request blocks for up to 30 seconds, so it runs off the UI thread and setup is
        // posted back to it.
        new Thread() {
            public void run() {
                requestTurnerVideoSync(url);
            }
        }.start();
    } else {
        setup(url);
    }

    String analyticsMajorMedia = getResources().getString(R.string.analytics_res_major_video_vod);
    String analyticsMajorLive = getResources().getString(R.string.analytics_res_major_live_media_video);
    String analyticsMajorLiveUserTriggered = getResources().getString(R.string.analytics_res_major_video_live_play);
    String analyticsMajorVodUserTriggered = getResources().getString(R.string.analytics_res_major_video_replay_play);

    // Set major string
    if (analyticsMajorRes == null) {
        analyticsMajorRes = analyticsMajorMedia;
    }

    // Only the four known major strings give a loyalty report; any other value reports nothing.
    if (analyticsMajorRes.equals(analyticsMajorMedia))
        LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.PLAY_VIDEO, video_title, analyticsMinorRes));
    else if (analyticsMajorRes.equals(analyticsMajorLive))
        LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LIVE_MEDIA, video_title, analyticsMinorRes));
    else if (analyticsMajorRes.equals(analyticsMajorLiveUserTriggered))
        LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LIVE_ANGLE, video_title, analyticsMinorRes));
    else if (analyticsMajorRes.equals(analyticsMajorVodUserTriggered))
        LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.WATCH_REPLAY, video_title, analyticsMinorRes));

}

/**
 * Listens for the touch event and pass into the touch event detector.
 *
 * @param event indicates the event that just occurred (such as a press down, movement, or release)
 * @return the result of the superclass touch handling.
 */
@Override
public boolean onTouchEvent(MotionEvent event) {
    // Every touch also toggles the camera title, even when the gesture is not a fling.
    this.detector.onTouchEvent(event);
    showCameraTitle();
    return super.onTouchEvent(event);
}

/**
 * Resolves the turner video stream url and sets up the player with it.
 */
private void requestTurnerVideoSync(String turnerUrl) {
    DLog.v("Turner url: " + turnerUrl);
    // Runs on the background thread; the two 30000 values are the request timeouts in
    // milliseconds.
    Connection connection = ConnectionFactory.getConnection(turnerUrl, ConnectionFactory.RequestMethod.GET, null, null, null, false, false, true, 30000, 30000);
    if (connection.code == 200 && connection.data != null) {
        String response = new String(connection.data);
        DLog.v("TURNER RESPONSE: " + response);
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("status");
            // Any status other than "success", or a missing "media" or "ref" key, ends in the
            // error popup.
            if (status != null && status.equals("success")) {
                JSONObject media = json.getJSONObject("media");
                // The url field is overwritten before the post, so the later prepared log shows
                // the resolved stream.
                url = media.getString("ref");
                runOnUiThread(new Runnable() {
                    public void run() {
                        setup(url);
                    }
                });
            }
            else {
                turnerError();
            }
        }
        catch (JSONException e) {
            turnerError();
            e.printStackTrace();
        }
    }
    else {
        DLog.v("TURNER Error code: " + connection.code);
        turnerError();
    }
}

/**
 * Shows an error popup when the turner video could not be retrieved.
 */
private void turnerError() {
    // Called from the background thread; the spinner is hidden through the UI thread post.
    Popup.popup(this, "Error Retrieving Video", "There was an error retrieving the video. Please try again later.");
    postHideSpinner();
}
/*
 Views
 */

/**
 * Sets up the UI based on configuration.
 */
private void setup(String url) {
    // The layout is loaded here and not in onCreate, so for turner videos no views exist until the
    // url resolves.
    setContentView(R.layout.custom_video_player_activity);

    // Spinner and Overlay
    this.spinner = super.findViewById(R.id.video_activity_spinner);
    this.spinnerFrame = super.findViewById(R.id.video_activity_spinner_frame);

    // Video player view
    this.videoView = findViewById(R.id.video_player_video);

    this.cameraTitle = findViewById(R.id.camera_title);

    // Video player
    initVideoPlayer(url);
}

/**
 * Init the video player for given configuration type
 *
 */
private void initVideoPlayer(String url) {
    // Video player view
    if (videoView == null)
        return;

    videoView.setMediaController(new MediaController(this));
    videoView.setOnCompletionListener(this);
    videoView.setOnPreparedListener(this);
    videoView.setOnErrorListener(this);
    // Canned builds parse the url as a Uri; other builds pass the string as a path.
    if (Config.CANNED) {
        videoView.setVideoURI(Uri.parse(url));
    } else {
        videoView.setVideoPath(url);
    }

    // cameraTitle is read without a null check, so the layout must contain camera_title.
    cameraTitle.setText(this.data.get(this.cameraIndex).title);

    showSpinner();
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
    // videoView stays null until setup runs, for example while the turner request is still
    // pending.
    if (videoView != null)
        videoView.stopPlayback();
    super.onStop();
}

@Override
protected void onResume() {
    super.onResume();
}

/**
 * Upon pausing the activity, pause the video player.
 */
@Override
protected void onPause() {
    if (videoView != null)
        videoView.pause();
    super.onPause();
}

@Override
protected void onDestroy() {
    super.onDestroy();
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
    postHideSpinner();
    DLog.v("ON ERROR: what: " + what + " extra: " + extra);
    // Returning false lets the player go on to call onCompletion, which closes this activity.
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
 * Closes the activity when the video is complete.
 *
 */
@Override
public void onCompletion(MediaPlayer mp) {
    // The activity is taken out of the navigation stack before it finishes, so it is not left
    // behind as a stale entry.
    NavigationManager.removeActivity(this);
    finish();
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
    // The title view does not exist yet if the turner request failed before setup
    if (cameraTitle != null) {
        // The title shows when loading ends and hides itself after 3000 ms.
        cameraTitle.setVisibility(View.VISIBLE);
        cameraTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraTitle.setVisibility(View.INVISIBLE);
            }
        }, 3000);
    }
    if (spinnerFrame != null && spinner != null) {
        spinnerFrame.setVisibility(View.GONE);
        spinner.stopAnimation();
    }
}

private void showCameraTitle() {
    if (cameraTitle == null) {
        return;
    }
    // Each touch toggles the title: if hidden, it shows for 3000 ms; if shown, it hides at once.
    // Earlier delayed hides are not cancelled, so one may hide a newly shown title early.
    if (cameraTitle.getVisibility() == View.INVISIBLE) {
        cameraTitle.setVisibility(View.VISIBLE);
        cameraTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraTitle.setVisibility(View.INVISIBLE);
            }
        }, 3000);
    } else {
        cameraTitle.setVisibility(View.INVISIBLE);
    }
}

/**
 * Post to show the spinner on the UI thread.
 */
protected void postShowSpinner() {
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
 * Returns the major string for analytics reporting.
 */
@Override
public String getAnalyticsMajorString() {
    return analyticsMajorRes;
}
/**
 * Returns the minor string for analytics reporting.
 */
@Override
public String getAnalyticsMinorString() {
    return analyticsMinorRes;
}

protected void createPlayerActivity() {
    // Java's % keeps the sign, so swiping back from index 0 gives -1; adding the size wraps it,
    // for example -1 + 4 = 3.
    if (this.cameraIndex < 0) {
        this.cameraIndex += this.data.size();
    }
    // Each swipe starts a new instance with the same list and finishes this one. The live flag
    // and the title are not passed on, so they take their defaults.
    Intent intent = new Intent(CustomVideoPlayerActivity.this, CustomVideoPlayerActivity.class);
    intent.putParcelableArrayListExtra(EXTRA_MEDIA_DATA, this.data);
    intent.putExtra(EXTRA_MEDIA_INDEX, cameraIndex);
    intent.putExtra(EXTRA_TURNER_VIDEO, isTurnerVideo);
    intent.putExtra(EXTRA_ANALYTICS_MAJOR_RES, analyticsMajorRes);
    intent.putExtra(EXTRA_ANALYTICS_MINOR_RES, analyticsMinorRes);
    startActivity(intent);
    finish();
}

/**
 * GestureListener is a child class which implements members of {GestureDetector} class which defines the action
 * that happens when a fling on the view happens.
 */
private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Both limits are in pixels for the distance and pixels per second for the speed, and both
     * must be passed before the angle changes.
     */
    private static final float MIN_SWIPE_LENGTH = 100;
    private static final float MIN_SNAP_VELOCITY = 50;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float swipeLength = Math.abs(e1.getX() - e2.getX());

        if ((Math.abs(velocityX) > MIN_SNAP_VELOCITY) && (swipeLength > MIN_SWIPE_LENGTH)) {
            if (e1.getX() < e2.getX()) {
                // The result can be negative; createPlayerActivity wraps it into range.
                cameraIndex = (cameraIndex - 1) % data.size();
                createPlayerActivity();
                Log.d("SWIPE", "Left to Right swipe performed, camera index [" + cameraIndex + "], [" + swipeLength + "]");
            }

            // A fling is either left to right or right to left, so at most one of these branches
            // runs.
            if (e1.getX() > e2.getX()) {
                cameraIndex = (cameraIndex + 1) % data.size();
                createPlayerActivity();
                Log.d("SWIPE", "Right to Left swipe performed, camera index [" + cameraIndex + "]");
            }
            return true;
        }
        return false;
    }

}
}
