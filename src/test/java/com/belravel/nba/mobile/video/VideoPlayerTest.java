package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.belravel.nba.mobile.settings.ShellTestApp;
import com.belravel.nba.mobile.video.chromecast.ChromecastExpandedControlsActivity;
import com.belravel.nba.mobile.video.chromecast.YinzCastOptionsProvider;
import com.belravel.nba.mobileapp.R;
import com.google.android.gms.cast.framework.CastOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class VideoPlayerTest {

    /** The test player plays its URL: loading bar while it prepares, then the video alone. */
    @Test
    public void playsTheVideoOfItsUrl() {
        String url = "http://127.0.0.1:8765/shell/video/clip.mp4";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoTestPlayerActivity.class).putExtra(VideoTestPlayerActivity.EXTRA_URL, url);
        VideoTestPlayerActivity player = Robolectric.buildActivity(VideoTestPlayerActivity.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.video_player_test_video);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(url, shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_media_player_activity_test_frame_progress).getVisibility());
        shadow.getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, player.findViewById(R.id.video_media_player_activity_test_frame_progress).getVisibility());
        shadow.getOnCompletionListener().onCompletion(null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_media_player_activity_test_frame_image).getVisibility());
    }

    /** Casting goes to the receiver the chromecast_receiver_app_id setting names, with the app's expanded controls. */
    @Test
    public void castOptionsNameTheReceiverSetting() {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        CastOptions options = new YinzCastOptionsProvider().getCastOptions(context);
        assertEquals(context.getString(R.string.chromecast_receiver_app_id), options.getReceiverApplicationId());
        assertEquals(ChromecastExpandedControlsActivity.class.getName(), options.getCastMediaOptions().getExpandedControllerActivityClassName());
    }
}
