/*
 * Launches the app and reads the home screen's text once the cards have loaded. Checks the order
 * of header and main cards, what the player-stats and game cards draw, and that a card of unknown
 * content is dropped. Then follows two taps: the game card to its stats screen and a plain card to
 * its link.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.team.MLSETeamListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CardListTest {

    /**
     * The launcher shows the home cards feed: header cards first, then the main cards, each drawn by its type's holder
     * (a player-stats card loads its player, a game card draws its game's shot chart); cards of unknown content are
     * dropped; a card's tap opens its link, a game card's tap the game's stats. (A taller screen: the bottom navigation
     * leaves the default one too short for the game card.)
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void launcherShowsTheHomeCards() throws Exception {
        AppDriver d = AppDriver.launch(null);
        String screen = d.screenText();
        // Cards load and draw in the background, so settle repeats until both the player-stats
        // card and the shot chart show, or 10 s pass.
        for (long end = System.currentTimeMillis() + 10000; !(screen.contains("Auston Matthews") && screen.contains("SHOT TRACKER")) && System.currentTimeMillis() < end; )
            screen = d.settle().screenText();
        // The header card's text must come before the main card's text.
        assertTrue(screen, screen.contains("Welcome back") && screen.indexOf("Welcome back") < screen.indexOf("Leafs win in overtime"));
        assertTrue(screen, screen.contains("Auston Matthews") && screen.contains("#34"));
        // "Not shown" is text from the card of unknown content, which must be dropped.
        assertTrue(screen, !screen.contains("Not shown"));
        // The shot chart draws its counts of made and missed shots.
        assertTrue(screen, screen.contains("MAPLE LEAFS SHOT TRACKER") && screen.contains("2 made") && screen.contains("1 missed"));
        d.tap("MAPLE LEAFS SHOT TRACKER");
        assertEquals(GameStatsTabActivity.class, d.current().getClass());
        // The game card passes its game's id under this extra key.
        assertEquals("g1", d.current().getIntent().getStringExtra("YinzMenuActivity id param"));
        // Finishing the stats screen and settling returns to the home screen, so the next card can
        // be tapped.
        d.current().finish();
        d.settle();
        d.tap("Leafs win in overtime");
        assertEquals(MLSETeamListActivity.class, d.current().getClass());
    }
}
