/*
 * Drives the app under Robolectric to check push opt-in and delivery. The onboarding's permission
 * answer decides whether BetterC2DMManager opts in and posts a registration to the StandInServer's
 * /shell/push/register path. A later updateSetting adds a tag, and opting in with no server yields
 * SERVER_ERROR. Results that arrive later from BetterC2DMManager are caught by the listener from
 * into, which writes every outcome into one AtomicReference, and await polls that reference while
 * running main-looper work. Pushes are checked through the notifications they leave and the
 * screens their taps open.
 */
package com.belravel.nba.mobile.c2dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.team.MLSETeamListActivity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    /**
     * Runs after every test so the server and the bodies it stored do not carry over into the next
     * test.
     */
    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * Polls every 20 ms for at most 10 s, idling the main looper each round so callbacks posted to
     * it can run. It returns null if nothing arrived, which makes the caller's assertEquals fail
     * instead of the test hanging.
     */
    private static BetterC2DMManager.C2DMCode await(AtomicReference<BetterC2DMManager.C2DMCode> result) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; result.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }

    /**
     * Folds all four callbacks into one code. The settings-update callbacks carry no code of their
     * own, so success is recorded as SUCCESS and failure as SERVER_ERROR, and await serves
     * registration and updates alike.
     */
    private static BetterC2DMManager.RegistrationListener into(final AtomicReference<BetterC2DMManager.C2DMCode> result) {
        return new BetterC2DMManager.RegistrationListener() {
            public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) { result.set(code); }
            public void onRegistrationError(BetterC2DMManager.C2DMCode code) { result.set(code); }
            public void onSettingsUpdateSuccess() { result.set(BetterC2DMManager.C2DMCode.SUCCESS); }
            public void onSettingsUpdateError() { result.set(BetterC2DMManager.C2DMCode.SERVER_ERROR); }
        };
    }

    /** The first start's onboarding asks for notifications: allowing them opts in with the tags that start on; a tag switched on later is registered too. */
    @Test
    public void onboardingOptInRegistersTheTagsThatAreOn() throws Exception {
        AppDriver d = AppDriver.firstStart(null);
        // The first start may pass other screens before the onboarding, so settle repeats until
        // the onboarding is current or 10 s pass.
        for (long end = System.currentTimeMillis() + 10000; !(d.current() instanceof ModernOnboardingActivity) && System.currentTimeMillis() < end; ) d.settle();
        // "Allow" only starts Android's permission request, which the shadow records;
        // answerPermission supplies the answer afterwards.
        Activity onboarding = d.tap("Next").tap("Get started").tap("Allow").current();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(onboarding).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(NBAHomeActivity.class, d.answerPermission(true).current().getClass());
        assertTrue(BetterC2DMManager.isOptedIn());
        StandInServer server = StandInServer.get();
        // The registration body may reach the server after the opt-in returns, so this waits up to
        // 10 s for a body to be stored at that path.
        for (long end = System.currentTimeMillis() + 10000; server.stored("/shell/push/register") == null && System.currentTimeMillis() < end; ) Thread.sleep(20);
        String posted = new String(server.stored("/shell/push/register"), StandardCharsets.UTF_8);
        // GAME is among the tags that start on and NEWS is not; the update below is what turns
        // NEWS on.
        assertTrue(posted.contains("<Tag>GAME</Tag>"));
        assertFalse(posted.contains("<Tag>NEWS</Tag>"));

        AtomicReference<BetterC2DMManager.C2DMCode> result = new AtomicReference<>();
        // The two arrays pair up by index: here tag "NEWS" is set to true.
        BetterC2DMManager.updateSetting(new String[]{"NEWS"}, new boolean[]{true}, into(result));
        assertEquals(BetterC2DMManager.C2DMCode.SUCCESS, await(result));
        // The body stored after the update lists NEWS, so the change reached the server as a
        // registration.
        assertTrue(new String(server.stored("/shell/push/register"), StandardCharsets.UTF_8).contains("<Tag>NEWS</Tag>"));
        // The local tag data is changed as well, not only the server's copy.
        assertTrue(BetterC2DMManager.getTagData().tagWithId("NEWS").enabled);
    }

    /** Denying the notifications on the onboarding's push page ends the onboarding with pushes off: nothing is registered. */
    @Test
    public void onboardingDenialLeavesPushesOff() throws Exception {
        AppDriver d = AppDriver.firstStart(null);
        for (long end = System.currentTimeMillis() + 10000; !(d.current() instanceof ModernOnboardingActivity) && System.currentTimeMillis() < end; ) d.settle();
        assertEquals(NBAHomeActivity.class, d.tap("Next").tap("Get started").tap("Allow").answerPermission(false).current().getClass());
        assertFalse(BetterC2DMManager.isOptedIn());
        // A null from stored means no request ever reached the registration path.
        assertNull(StandInServer.get().stored("/shell/push/register"));
    }

    /** Without the push server, registration reports a server error. */
    @Test
    public void registrationFailsWithoutServer() throws Exception {
        // Stopped before opting in so that the registration finds no server to answer it.
        StandInServer.stop();
        AtomicReference<BetterC2DMManager.C2DMCode> result = new AtomicReference<>();
        BetterC2DMManager.optIn(true, into(result));
        assertEquals(BetterC2DMManager.C2DMCode.SERVER_ERROR, await(result));
    }

    /** A push goes to the interceptor it is meant for (an order's to the concessions SDK); one no interceptor takes shows its message, whose tap opens its link. */
    @Test
    public void pushReachesItsInterceptorOrOpensItsLink() throws Exception {
        AppDriver d = AppDriver.launch(null);
        // The first push carries only concessions_message, so an interceptor should take it. The
        // second has a plain message and a link, so it falls through to a shown notification.
        d.push(Map.of("concessions_message", "Your order is ready")).push(Map.of("message", "Doors open at 6", "url", "yc://feature/TEAM_LIST"));
        Map<String, Notification> shown = new HashMap<>();
        // Notifications are keyed by their text so each push's notification can be found whatever
        // order they were posted in.
        for (Notification n : shadowOf((NotificationManager) d.current().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            shown.put(n.extras.getString(Notification.EXTRA_TEXT), n);
        // The concessions channel shows that the order push went through its interceptor rather
        // than the plain-message path.
        assertEquals("concessions", shown.get("Your order is ready").getChannelId());
        assertEquals(MLSETeamListActivity.class, d.tapNotification("Doors open at 6").current().getClass());
    }
}
