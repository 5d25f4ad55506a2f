package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belravel.nba.mobile.application.LeafsApplication;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.profile.ProfileLandingActivity;
import com.belravel.nba.mobile.team.MLSETeamListActivity;
import androidx.test.core.app.ApplicationProvider;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** The app starts as Android starts it, and the launcher follows yc:// links through the app's own resolvers. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void stop() { StandInServer.stop(); }

    private static String loaded(AppDriver d) {
        return shadowOf((WebView) d.byId("web_activity_web")).getLastLoadedUrl();
    }

    @Test
    public void launcherOpensTheLinkThroughTheResolver() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/TEAM_LIST");
        assertTrue(ApplicationProvider.getApplicationContext() instanceof LeafsApplication);
        assertEquals(MLSETeamListActivity.class, d.current().getClass());
        assertTrue(d.screenText(), d.screenText().contains("Toronto"));
    }

    @Test
    public void firstStartShowsTheOnboardingThenTheLauncher() throws Exception {
        AppDriver d = AppDriver.firstStart(null);
        // the onboarding config loads in the background: the onboarding shows over the launcher once it is in
        for (long end = System.currentTimeMillis() + 10000; d.current() instanceof NBAHomeActivity && System.currentTimeMillis() < end; ) d.settle();
        assertEquals(ModernOnboardingActivity.class, d.current().getClass());
        assertTrue(d.screenText(), d.screenText().contains("Welcome to the Leafs app"));
        d.tap("Next").tap("Get started");
        assertEquals(NBAHomeActivity.class, d.current().getClass());
        StandInServer.stop();
        assertEquals(NBAHomeActivity.class, AppDriver.firstStart(null).current().getClass());
    }

    @Test
    public void wyngAndTradableBitsPagesCarryTheProfile() throws Exception {
        String wyng = loaded(AppDriver.launch("yc://feature/WYNG?experience=7&title=Win"));
        assertTrue(wyng, wyng.startsWith("http://127.0.0.1:8765/shell/wyng?experience=7&fname=Jo%2BAnn&lname=Smith&email=jo%40example.com&deviceID="));
        StandInServer.stop();
        String contest = loaded(AppDriver.launch("yc://feature/TRADABLEBITS?contestId=42"));
        assertTrue(contest, contest.startsWith("https://127.0.0.1/tradablebits/42?first_name=Jo%2BAnn&last_name=Smith&email=jo%40example.com"));
    }

    @Test
    public void profileAndMessageCenterLinksOpenTheirScreens() throws Exception {
        AppDriver profile = AppDriver.launch("yc://feature/PROFILE_LANDING");
        assertEquals(ProfileLandingActivity.class, profile.current().getClass());
        assertTrue(profile.screenText(), profile.screenText().contains("Sign in to see your profile."));
        StandInServer.stop();
        AppDriver messages = AppDriver.launch("yc://feature/MESSAGE_CENTER");
        assertEquals(MessageCenterActivity.class, messages.current().getClass());
        messages.tap("Game day\nDoors open at 6").settle();
        assertEquals(MLSETeamListActivity.class, messages.current().getClass());
    }
}
