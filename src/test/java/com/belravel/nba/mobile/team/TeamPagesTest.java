package com.belravel.nba.mobile.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamPagesTest {

    private static String waitFor(AppDriver d, String text) {
        String screen = d.screenText();
        for (long end = System.currentTimeMillis() + 10000; !screen.contains(text) && System.currentTimeMillis() < end; )
            screen = d.settle().screenText();
        assertTrue(screen, screen.contains(text));
        return screen;
    }

    /**
     * The team list (from the teams config) opens a team's page: its stats, waistband tabs, and a leader opens the player
     * screen; the roster, standings and team stats tabs show their feeds, and a game of the scores or
     * game tracker tab opens the game's stats.
     */
    @Test
    public void teamListOpensTeamPageAndPlayer() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/TEAM_LIST");
        assertEquals(MLSETeamListActivity.class, d.current().getClass());
        waitFor(d, "Toronto Maple Leafs");
        d.tap("Toronto Maple Leafs");
        assertEquals(MLSETeamActivity.class, d.current().getClass());
        assertEquals("TOR", d.current().getIntent().getStringExtra(MLSETeamActivity.EXTRA_TEAM_ID));
        String shown = waitFor(d, "M. Marner");
        assertTrue(shown, shown.contains("Roster"));
        assertTrue(shown, shown.contains("PTS") && shown.contains("66"));
        assertTrue(shown, shown.contains("Atlantic") && shown.contains("BOS"));
        assertTrue(shown, shown.contains("W 4-2"));

        ((ViewGroup) d.byId("mlse_team_info_leaders_frame")).getChildAt(0).performClick();
        d.settle();
        assertEquals(PlayerActivity.class, d.current().getClass());
        assertTrue(waitFor(d, "Auston Matthews").contains("2025-26"));
        d.current().finish();
        d.settle().tap("Roster");
        waitFor(d, "Luc Martin");
        d.tap("Standings");
        waitFor(d, "Atlantic Division");
        d.tap("Team stats");
        assertTrue(waitFor(d, "Scoring leaders").contains("A. Matthews"));
        d.tap("Scores");
        waitFor(d, "BOS  2");
        d.tap("BOS  2");
        assertEquals(GameStatsTabActivity.class, d.current().getClass());
        assertEquals("g1", d.current().getIntent().getStringExtra("YinzMenuActivity id param"));
        d.current().finish();
        d.settle().tap("Game tracker");
        waitFor(d, "@ NYR");
        d.tap("@ NYR");
        assertEquals(GameStatsTabActivity.class, d.current().getClass());
        assertEquals("g3", d.current().getIntent().getStringExtra("YinzMenuActivity id param"));
    }
}
