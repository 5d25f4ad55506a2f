/*
 * Drives two video screens in Robolectric through AppDriver and checks what each player was handed
 * rather than watching playback. The first test starts the test player activity with a URL extra
 * and reads the path back from the VideoView's shadow. The second adds the player fragment for a
 * media item to the launched activity and waits for the catalogue lookup against the local server.
 * It then inspects the ExoPlayer inside the video view and checks that removing the fragment
 * clears it.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import com.google.android.exoplayer2.ExoPlayer;
import androidx.test.core.app.ApplicationProvider;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobileapp.R;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /** The test player, opened with its URL extra, plays that URL. */
    @Test
    public void testPlayerPlaysTheUrlItIsOpenedWith() throws Exception {
        String url = "http://127.0.0.1:8765/shell/video/clip.mp4";
        // Launching with no link only brings up the app, so the driver can settle the looper and
        // report the current activity.
        AppDriver d = AppDriver.launch(null);
        Application app = ApplicationProvider.getApplicationContext();
        // The intent is started from the application context, which has no task of its own, so
        // Android needs FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(new Intent(app, VideoTestPlayerActivity.class).putExtra(VideoTestPlayerActivity.EXTRA_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.settle();
        assertEquals(VideoTestPlayerActivity.class, d.current().getClass());
        assertEquals(url, Shadows.shadowOf((VideoView) d.byId("video_player_test_video")).getVideoPath());
        // Finishing and then settling lets the player activity's teardown run inside the test.
        d.current().finish();
        d.settle();
    }

    /** The Brightcove fragment finds its video by catalogue id on the playback server and plays its source; leaving releases the player. */
    @Test
    public void brightcoveFragmentPlaysTheCatalogueVideo() throws Exception {
        AppDriver d = AppDriver.launch(null);
        MediaItem item = new MediaItem();
        item.id = "5001";
        item.title = "Practice highlights";
        item.video_id = "5001";
        item.account_id = "1001";
        item.policy_key = "pk";
        BrightcovePlayerFragment fragment = BrightcovePlayerFragment.newInstance(item, true);
        ((FragmentActivity) d.current()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        BrightcoveExoPlayerVideoView view = fragment.requireView().findViewById(R.id.brightcove_video_view);
        // Polls for up to ten seconds, settling each time, until the view has a current video from
        // the lookup.
        for (long end = System.currentTimeMillis() + 10000; view.getCurrentVideo() == null && System.currentTimeMillis() < end; ) d.settle();
        ExoPlayer player = view.getPlayer();
        assertEquals("http://127.0.0.1:8765/shell/video/practice.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(true, player.getPlayWhenReady());
        ((FragmentActivity) d.current()).getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Once the fragment is removed, the view no longer holds a player.
        assertEquals(null, view.getPlayer());
    }
}
