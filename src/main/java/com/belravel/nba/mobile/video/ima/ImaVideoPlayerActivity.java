/*
 * A full-screen IMA player activity. onCreate builds an ImaController over the binding's video
 * view and ad container, gives it the pre-roll ad tag and the content URL from the intent, and
 * starts playback. The lifecycle methods forward pause, resume and teardown to the controller.
 * onPause records the position in a static field that outlives the activity.
 */
package com.belravel.nba.mobile.video.ima;

import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.VideoPlayerActivityImaPrerollBinding;

/**
 * Plays a video from its URL after the pre-roll ad that the ima_preroll_ad_tag_url setting names; the spinner shows
 * until the video plays. positionRightNow keeps the content's position while the player is paused.
 */
public class ImaVideoPlayerActivity extends YinzActivity {

    public static final String EXTRA_URL = "Video player activity extra url";
    public static final String EXTRA_IS_LIVE = "Video player activity extra boolean is live";

    /**
     * Static, so it outlives this activity and is shared with subclasses. It is reset to 0 on each
     * create.
     */
    public static int positionRightNow;

    private ImaController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoPlayerActivityImaPrerollBinding binding = VideoPlayerActivityImaPrerollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeVideo.setOnClickListener(v -> finish());
        // Registered before play, so the first onPlay hides the spinner. Errors and completion do
        // nothing here.
        binding.videoPlayerVideo.addPlayerCallback(new VideoPlayerInterface.PlayerCallback() {
            @Override
            public void onPlay() {
                binding.videoActivitySpinnerFrame.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onCompleted() {
            }
        });
        positionRightNow = 0;
        // EXTRA_IS_LIVE defaults to false when it is absent.
        controller = new ImaController(this, binding.videoPlayerVideo, binding.adContainer, getIntent().getBooleanExtra(EXTRA_IS_LIVE, false));
        Bundle ad = new Bundle();
        ad.putString(ImaController.KEY_AD_TAG_URL, getString(R.string.ima_preroll_ad_tag_url));
        // The ad tag and the content are both given to the controller before play is called.
        controller.setAdData(ad);
        controller.setContentVideo(getIntent().getStringExtra(EXTRA_URL));
        controller.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.pause();
        // Read after pausing, so the stored value is where playback stopped.
        positionRightNow = controller.getCurrentPosition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.resume();
    }

    @Override
    protected void onDestroy() {
        // The controller is torn down before super.onDestroy runs.
        controller.tearDown();
        super.onDestroy();
    }
}
