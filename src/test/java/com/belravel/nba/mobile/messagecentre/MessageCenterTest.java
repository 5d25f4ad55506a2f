/*
 * Launches the app with the StandInServer holding one message. Checks that the Messages tab badge
 * shows the count, that opening the message center lists the message and hides the badge, and that
 * a message's tap opens its link without the badge coming back.
 */
package com.belravel.nba.mobile.messagecentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belravel.nba.mobile.AppDriver;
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

    /** The start's count of the push server's messages shows on the Messages tab; the message center lists them, clears the badge, and a message opens its link. */
    @Test
    public void unreadCountThenMessageCenterListsAndOpensMessages() throws Exception {
        AppDriver d = AppDriver.launch(null);
        // Waits until the tab badge view shows the count "1".
        d.waitFor("#tab_icon_badge \"1\"");

        String screen = d.tap("Messages").waitFor("Game day");
        assertEquals(MessageCenterActivity.class, d.current().getClass());
        assertTrue(screen, screen.contains("Doors open at 6"));
        assertEquals(View.GONE, d.byId("tab_icon_badge").getVisibility());
        // A list item's text is its title and message on two lines.
        d.tap("Game day\nDoors open at 6").settle();
        assertEquals(MLSETeamListActivity.class, d.current().getClass());
        // The badge stays hidden after the message center is left.
        assertEquals(View.GONE, d.byId("tab_icon_badge").getVisibility());
    }
}
