/*
 * Drives the app under Robolectric through the push path. It opts in and hands pushes to
 * BetterC2DMManager.intercept, whose true means a push was taken from the app. It then checks the
 * registrations recorded in LiveActivitiesStandIn and the notification that was posted.
 */
package com.alletec.livenotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stories.LiveActivitiesStandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveActivitiesTest {

    /**
     * Polls for up to 10 s, sleeping 20 ms and running the main looper's queued tasks each round,
     * since main-thread work runs only when the test idles the looper. Returns the final check so
     * the caller can assert on it.
     */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    /** A LIVE_ACTIVITY push registers the device for live activities; a push with a tag the registration
     * answered then shows the live activity, and a push with another tag is left to the app. */
    @Test
    public void liveActivityPushRegistersAndTaggedPushShows() throws Exception {
        AppDriver.launch(null);
        BetterC2DMManager.optIn(true, null);
        assertTrue(await(() -> BetterC2DMManager.REGISTRATION_DEVICE_ID != null));

        // Unlike the last push, which has the same tag but no LIVE_ACTIVITY extra, this one must
        // be taken.
        assertTrue(BetterC2DMManager.intercept(new Intent().putExtra("ycTags", "NEWS").putExtra("LIVE_ACTIVITY", "1")));
        assertTrue(await(() -> LiveActivitiesStandIn.registrations.containsKey(BetterC2DMManager.REGISTRATION_DEVICE_ID)));

        Intent live = new Intent().putExtra("ycTags", "live_game_TOR").putExtra("title", "TOR 2 - 1 BOS").putExtra("tricode", "TOR");
        // The intercept itself is retried until it answers true, as the tag is recognised only
        // after the registration has answered.
        assertTrue(await(() -> BetterC2DMManager.intercept(live)));
        NotificationManager nm = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        // The notification posted under this id carries the push's title.
        assertEquals("TOR 2 - 1 BOS", shadowOf(shadowOf(nm).getNotification(657)).getContentTitle());
        assertFalse(BetterC2DMManager.intercept(new Intent().putExtra("ycTags", "NEWS")));
    }
}
