/*
 * Opens the roster screen directly with an explicit intent and a team parameter, then waits for
 * the roster feed to fill it. It checks that each section heading comes before its players, then
 * taps a player to reach the player page with his id.
 */
package com.belravel.nba.mobile.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CFLRosterTest {

    /** The roster screen (declared, opened by an explicit intent) shows the roster feed's sections; a player opens his page. */
    @Test
    public void rosterShowsItsSectionsAndOpensAPlayer() throws Exception {
        AppDriver d = AppDriver.launch(null);
        Application app = ApplicationProvider.getApplicationContext();
        // The screen is started from the application context, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required. The param string team=TOR is the only input the
        // screen gets.
        app.startActivity(new Intent(app, CFLRosterActivity.class).putExtra(CFLRosterActivity.EXTRA_PARAM_STRING, "team=TOR")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.settle();
        assertEquals(CFLRosterActivity.class, d.current().getClass());
        String screen = d.screenText();
        for (long end = System.currentTimeMillis() + 10000; !screen.contains("Jon Berg") && System.currentTimeMillis() < end; )
            screen = d.settle().screenText();
        // Each heading must come earlier in the screen text than a player of its section, which
        // shows the rows are grouped under their headings.
        assertTrue(screen, screen.indexOf("Forwards") < screen.indexOf("Sam Carter") && screen.indexOf("Goalies") < screen.indexOf("Jon Berg"));
        d.tap("#34 Sam Carter C");
        assertEquals(PlayerActivity.class, d.current().getClass());
        // The player page receives the tapped player's id, p34, under this extra key.
        assertEquals("p34", d.current().getIntent().getStringExtra("YinzMenuActivity id param"));
    }
}
