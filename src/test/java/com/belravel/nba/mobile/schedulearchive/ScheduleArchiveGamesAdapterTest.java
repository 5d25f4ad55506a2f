/*
 * Builds the schedule archive adapter by hand inside the app's current activity, since no screen
 * shows it, and feeds it a bye week, a finished away game and an ad. The test reads the rendered
 * rows as screen text. It then clicks the ad row and a game's recap link and checks the screens
 * and extras they open. The team and game helpers fill the model's public fields directly.
 */
package com.belravel.nba.mobile.schedulearchive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.schedulearchive.model.GamesData;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScheduleArchiveGamesAdapterTest {

    /**
     * Builds a team from its four display fields; nothing else in GamesData.Team is set.
     */
    private static GamesData.Team team(String triCode, String city, String name, String record) {
        GamesData.Team t = new GamesData.Team();
        t.triCode = triCode; t.city = city; t.name = name; t.record = record;
        return t;
    }

    /**
     * Builds a game whose week and venue come from its id, so g1 gives Week g1 and Arena g1, with
     * a fixed start time and the same opponent each time. The type is F for the final game and B
     * for the bye below, and home picks the configured team's side.
     */
    private static GamesData.Game game(String id, String type, boolean home) {
        GamesData.Game g = new GamesData.Game();
        g.id = id; g.type = type; g.home = home; g.week = "Week " + id; g.venue = "Arena " + id;
        g.timestamp = "2026-10-12T19:00:00-04:00"; g.opponentTeam = team("BOS", "Boston", "Bruins", "3-1");
        return g;
    }

    /**
     * The archive list (which no screen of the tree holds) shows a bye week, a final game with the configured team on the
     * away side and an image ad among the games; the ad opens its page, a game's corner link its box score.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void archiveRowsShowGamesByeWeeksAndAdsAndOpenTheirLinks() throws Exception {
        // The h2000dp qualifier gives a screen tall enough for the list to lay out all three rows
        // at once, so every row's text is on screen and child 2 exists.
        AppDriver d = AppDriver.launch(null);
        Activity host = d.current();
        GamesData.Game fin = game("g1", "F", false);
        // home is false, so the configured team is the away side and its score is awayScore, 4,
        // against the opponent's 2.
        fin.gameState = "Final"; fin.homeScore = "2"; fin.awayScore = "4"; fin.buttonTitle = " Highlights "; fin.buttonYCURL = "yc://feature/TEAM_LIST";
        GamesData.Game bye = game("g2", "B", true);
        // A game that carries only an ad, with no teams or id, is how an ad sits among the games.
        GamesData.Game ad = new GamesData.Game();
        ad.ad = new GamesData.Ad();
        ad.ad.id = "a1"; ad.ad.title = "Shop"; ad.ad.image_url = "http://127.0.0.1:8765/shell/media/home-ice.png"; ad.ad.clickthrough_url = "http://127.0.0.1:8765/shop";
        ScheduleArchiveGamesAdapter adapter = new ScheduleArchiveGamesAdapter();
        // The configured team's record, 4-0, is what the bye row is expected to show.
        adapter.setHomeTeam(team("TOR", "Toronto", "Maple Leafs", "4-0"));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setGamesList(Arrays.asList(bye, fin, ad));
        String screen = d.settle().screenText();
        // TORONTO coming before BOSTON shows the configured team drawn first even though it plays
        // away; names and state appear upper-cased.
        assertTrue(screen, screen.indexOf("TORONTO") < screen.indexOf("BOSTON") && screen.contains("\"4\"") && screen.contains("FINAL")
                && screen.contains("RECAP") && screen.contains("Highlights"));
        assertTrue(screen, screen.contains("BYE WEEK") && screen.contains("\"BYE\"") && screen.contains("\"4-0\""));
        // Child 2 is the third item, the ad row.
        list.getChildAt(2).performClick();
        d.settle();
        assertEquals(WebActivity.class, d.current().getClass());
        // The ad's clickthrough URL reaches the web screen under this extra key.
        assertEquals("http://127.0.0.1:8765/shop", d.current().getIntent().getStringExtra("YinzMenuActivity url param"));
        d.current().finish();
        // Finishing the web screen returns to the host holding the list, where RECAP is the final
        // game's corner link.
        d.settle().tap("RECAP");
        assertEquals(GameStatsTabActivity.class, d.current().getClass());
        // g1, the final game's id, is passed to the box score as its id extra.
        assertEquals("g1", d.current().getIntent().getStringExtra("YinzMenuActivity id param"));
    }
}
