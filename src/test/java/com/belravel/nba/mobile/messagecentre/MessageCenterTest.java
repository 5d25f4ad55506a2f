package com.belravel.nba.mobile.messagecentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.application.LeafsApplication;
import com.belravel.nba.mobile.team.MLSETeamListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** The start counts the push server's messages for the badge; the message center lists them, clears the badge, and a message opens its link. */
    @Test
    public void unreadCountThenMessageCenterListsAndOpensMessages() throws Exception {
        AppDriver d = AppDriver.launch(null);
        LeafsApplication app = (LeafsApplication) d.current().getApplication();
        for (long end = System.currentTimeMillis() + 8000; app.getIconBadgeCount(d.current()) == 0 && System.currentTimeMillis() < end; ) d.settle();
        assertEquals(1, app.getIconBadgeCount(d.current()));

        com.belravel.nba.mobile.util.urlresolver.YCUrlResolver.get().resolveUrl("yc://feature/MESSAGE_CENTER", d.current());
        String screen = d.settle().screenText();
        for (long end = System.currentTimeMillis() + 8000; !screen.contains("Game day") && System.currentTimeMillis() < end; ) screen = d.settle().screenText();
        assertTrue(screen, screen.contains("Doors open at 6"));
        assertEquals(0, app.getIconBadgeCount(d.current()));
        d.tap("Game day\nDoors open at 6").settle();
        assertEquals(MLSETeamListActivity.class, d.current().getClass());
    }
}
