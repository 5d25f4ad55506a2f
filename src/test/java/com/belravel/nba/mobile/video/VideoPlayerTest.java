/*
 * Follows video links into the app's players and checks the path each player is given. The IMA
 * test reaches a player's video from the team page and registers a handler on StandInServer that
 * records request paths under the video prefix. It waits for the loading spinner to hide, checks
 * that the clip was requested, and closes back to the player screen. The other tests check the
 * cast options the provider builds, the intro video link with its acknowledgement flag, and the
 * camera tab's player.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.video.chromecast.ChromecastExpandedControlsActivity;
import com.belravel.nba.mobile.video.chromecast.YinzCastOptionsProvider;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;
import com.belravel.nba.mobileapp.R;
import com.google.android.gms.cast.framework.CastOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /** A player's video (team page, player screen) plays its URL in the IMA player once the pre-roll request finds no ad. */
    @Test
    public void playerVideoPlaysInTheImaPlayer() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/TEAM_LIST");
        d.waitFor("Toronto Maple Leafs");
        d.tap("Toronto Maple Leafs");
        d.waitFor("M. Marner");
        ((ViewGroup) d.byId("mlse_team_info_leaders_frame")).getChildAt(0).performClick();
        // Clicking the first leader opens the player screen, whose video list is awaited next.
        d.settle();
        d.waitFor("Matthews scores twice");
        // A copy-on-write list lets the handler add paths from the server's side while the test
        // reads them.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Registered before the tap, so the player's request for the clip is recorded.
        StandInServer.get().handle("/shell/video/", (request, server) -> { asked.add(request.path); return null; });
        d.tap("Matthews scores twice");
        assertEquals(ImaVideoPlayerActivity.class, d.current().getClass());
        // The IMA stand-in answers the pre-roll request as for an ad tag that holds no ad: the content plays.
        View spinner = d.byId("video_activity_spinner_frame");
        // Settles until the spinner is no longer shown or ten seconds pass.
        for (long end = System.currentTimeMillis() + 10000; spinner.isShown() && System.currentTimeMillis() < end; ) d.settle();
        // Proves the player fetched the clip itself, not only the pre-roll request.
        assertTrue(asked.toString(), asked.contains("/shell/video/clip.mp4"));
        assertEquals(View.GONE, spinner.getVisibility());
        assertTrue(d.byId("close_video").isShown());
        d.tap("close_video");
        // Closing returns to the player screen the video was tapped from.
        assertTrue(d.current().getClass().getName(), d.current() instanceof com.belravel.nba.mobile.statistics.player.PlayerActivity);
    }

    /** Casting goes to the receiver the chromecast_receiver_app_id setting names, with the app's expanded controls. */
    @Test
    public void castOptionsNameTheReceiverSetting() {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        // The provider is called directly with the application context; no cast session is
        // involved.
        CastOptions options = new YinzCastOptionsProvider().getCastOptions(context);
        assertEquals(context.getString(R.string.chromecast_receiver_app_id), options.getReceiverApplicationId());
        // Expanded controls open in the app's own activity, which is named by class.
        assertEquals(ChromecastExpandedControlsActivity.class.getName(), options.getCastMediaOptions().getExpandedControllerActivityClassName());
    }

    /** The intro video link plays its URL; closing it records that the intro was seen and goes back to the launcher. */
    @Test
    public void introVideoLinkPlaysItsUrlUntilClosed() throws Exception {
        String url = "http://127.0.0.1:8765/shell/video/intro.mp4";
        // The url value is encoded so its colon and slashes stay inside the query value.
        AppDriver d = AppDriver.launch("yc://feature/MLSE_INTRO_VIDEO?url=" + Uri.encode(url));
        assertEquals(MLSEIntroVideoPlayerActivity.class, d.current().getClass());
        // The intro player receives the URL decoded, exactly as it was passed.
        assertEquals(url, Shadows.shadowOf((VideoView) d.byId("intro_video_player_video")).getVideoPath());
        d.tap("intro_video_close_button");
        assertEquals(NBAHomeActivity.class, d.current().getClass());
        // The flag is stored in a preferences file named by the same constant that serves as its
        // key.
        assertTrue(d.current().getSharedPreferences(MLSEIntroVideoPlayerActivity.ONBOARDING_VIDEO_ACKED, 0)
                .getBoolean(MLSEIntroVideoPlayerActivity.ONBOARDING_VIDEO_ACKED, false));
    }

    /** The team page's cameras tab plays the tapped camera in the camera angles player. */
    @Test
    public void cameraTabPlaysTheTappedCamera() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/MLSE_TEAM?title=Leafs&appServerPath=" + Uri.encode("shell/team/TOR"));
        d.waitFor("M. Marner");
        d.tap("Cameras");
        d.waitFor("Net cam");
        d.tap("Net cam");
        assertEquals(CustomVideoPlayerActivity.class, d.current().getClass());
        // The camera's stream path comes from the camera feed the tab loaded, not from the launch
        // link.
        assertEquals("http://127.0.0.1:8765/shell/video/net.m3u8", Shadows.shadowOf((VideoView) d.byId("video_player_video")).getVideoPath());
    }
}
