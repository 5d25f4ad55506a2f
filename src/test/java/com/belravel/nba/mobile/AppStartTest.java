package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravel.nba.mobile.application.NBAMobileApplication;
import com.belravel.nba.mobile.team.MLSETeamListActivity;
import androidx.test.core.app.ApplicationProvider;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** The app starts as Android starts it, and the launcher follows a yc:// link through the app's own resolver. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void stop() { StandInServer.stop(); }

    @Test
    public void launcherOpensTheLinkThroughTheResolver() throws Exception {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof NBAMobileApplication);
        AppDriver d = AppDriver.launch("yc://feature/TEAM_LIST");
        assertEquals(MLSETeamListActivity.class, d.current().getClass());
        assertTrue(d.screenText(), d.screenText().contains("Toronto"));
    }
}
