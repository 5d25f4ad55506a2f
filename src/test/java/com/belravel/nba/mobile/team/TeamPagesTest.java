/*
 * Walks the team screens from the team list link, reading each tab's feed through the screen text
 * and tapping through to the player page and the game box scores. The steps depend on one another:
 * a detail screen is finished to get back to the team page before the next tab is tapped. waitFor
 * returns the screen text once its target shows up, and the tests then search that text for
 * further values.
 */
package com.belravel.nba.mobile.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamPagesTest {

    /**
     * The team list (from the teams config) opens a team's page: its stats, waistband tabs, and a leader opens the player
     * screen; the roster, standings and team stats tabs show their feeds, and a game of the scores or
     * game tracker tab opens the game's box score.
     */
    @Test
    public void teamListOpensTeamPageAndPlayer() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/TEAM_LIST");
        assertEquals(MLSETeamListActivity.class, d.current().getClass());
        d.waitFor("Toronto Maple Leafs");
        d.tap("Toronto Maple Leafs");
        assertEquals(MLSETeamActivity.class, d.current().getClass());
        // The team's id, TOR, comes from the teams config and reaches the team page under
        // EXTRA_TEAM_ID.
        assertEquals("TOR", d.current().getIntent().getStringExtra(MLSETeamActivity.EXTRA_TEAM_ID));
        String shown = d.waitFor("M. Marner");
        assertTrue(shown, shown.contains("Roster"));
        assertTrue(shown, shown.contains("PTS") && shown.contains("66"));
        assertTrue(shown, shown.contains("Atlantic") && shown.contains("BOS"));
        assertTrue(shown, shown.contains("W 4-2"));
        // The waistband tabs must scroll rather than be fixed.
        assertEquals(TabLayout.MODE_SCROLLABLE, ((TabLayout) d.byId("mlse_team_screen_tabs")).getTabMode());

        ((ViewGroup) d.byId("mlse_team_info_leaders_frame")).getChildAt(0).performClick();
        // Clicking the first leader view starts the player screen, and settling brings it to the
        // front.
        d.settle();
        assertEquals(PlayerActivity.class, d.current().getClass());
        assertTrue(d.waitFor("Auston Matthews").contains("2025-26"));
        for (String i : new String[] {"one", "two", "three", "four", "five", "six"}) {
            View heading = d.byId("player_activity_player_card_heading_" + i), stat = d.byId("player_activity_player_card_stat_" + i);
            // Each of the six stat cells must sit directly under its heading, sharing its left
            // edge and starting at the heading's bottom, so the card lays out as columns of
            // heading over value.
            assertTrue(i, stat.getLeft() == heading.getLeft() && stat.getTop() == heading.getBottom());
        }
        d.current().finish();
        // Finishing the player screen returns to the team page, where the Roster tab is tapped
        // next.
        d.settle().tap("Roster");
        d.waitFor("Luc Martin");
        d.tap("Standings");
        d.waitFor("Atlantic Division");
        d.tap("Team stats");
        assertTrue(d.waitFor("Scoring leaders").contains("A. Matthews"));
        d.tap("Scores");
        // The score label has two spaces between the opponent code and the score, and both the
        // wait and the tap match it exactly.
        d.waitFor("BOS  2");
        d.tap("BOS  2");
        assertEquals(GameStatsTabActivity.class, d.current().getClass());
        // g1 is the tapped game's id from the scores feed; g3 below is the tracker game's.
        assertEquals("g1", d.current().getIntent().getStringExtra("YinzMenuActivity id param"));
        assertTrue(d.waitFor("BOS 2 - TOR 5 (Final)").contains("SOG"));
        d.current().finish();
        d.settle().tap("Game tracker");
        d.waitFor("@ NYR");
        d.tap("@ NYR");
        assertEquals(GameStatsTabActivity.class, d.current().getClass());
        assertEquals("g3", d.current().getIntent().getStringExtra("YinzMenuActivity id param"));
    }

    /** On the team page's roster tab, a player's row opens the player's page. */
    @Test
    public void rosterRowOpensThePlayer() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/TEAM_LIST");
        d.waitFor("Toronto Maple Leafs");
        // tap returns the driver, so the two taps chain: first the team row, then the Roster tab
        // on the page it opens.
        d.tap("Toronto Maple Leafs").tap("Roster");
        d.waitFor("Luc Martin");
        d.tap("Luc Martin");
        assertEquals(PlayerActivity.class, d.current().getClass());
        // p16 is the tapped player's id, passed in the extra that the player page reads.
        assertEquals("p16", d.current().getIntent().getStringExtra("YinzMenuActivity id param"));
        d.waitFor("Right wing.");
    }
}
