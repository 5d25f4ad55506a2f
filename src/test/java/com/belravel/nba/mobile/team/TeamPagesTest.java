package com.belravel.nba.mobile.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.nba.mobile.settings.ShellTestApp;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobileapp.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class TeamPagesTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String text(View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof TextView) sb.append(((TextView) root).getText()).append('\n');
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) sb.append(text(((ViewGroup) root).getChildAt(i)));
        return sb.toString();
    }

    /** The team list (from the teams config) opens a team's page: its stats, waistband tabs, and a leader opens the player screen. */
    @Test
    public void teamListOpensTeamPageAndPlayer() throws Exception {
        StandInServer.start(new File("src/test/resources/standin"));
        MLSETeamListActivity teams = Robolectric.buildActivity(MLSETeamListActivity.class).setup().get();
        ListView list = teams.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Toronto Maple Leafs", ((TextView) row.findViewById(R.id.schedule_team_row_name)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(teams).getNextStartedActivity();
        assertEquals("TOR", open.getStringExtra(MLSETeamActivity.EXTRA_TEAM_ID));

        MLSETeamActivity team = Robolectric.buildActivity(MLSETeamActivity.class, open).setup().visible().get();
        TabLayout tabs = team.findViewById(R.id.mlse_team_screen_tabs);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Roster", tabs.getTabAt(1).getText().toString());
        View root = team.findViewById(R.id.mlse_team_activity_root);
        await(() -> text(root).contains("M. Marner"));
        String shown = text(root);
        assertTrue(shown, shown.contains("PTS") && shown.contains("66"));
        assertTrue(shown, shown.contains("Atlantic") && shown.contains("BOS"));
        assertTrue(shown, shown.contains("W 4-2"));

        View leader = ((ViewGroup) team.findViewById(R.id.mlse_team_info_leaders_frame)).getChildAt(0);
        leader.performClick();
        Intent player = shadowOf(team).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());

        Activity playerScreen = Robolectric.buildActivity(PlayerActivity.class, player).setup().get();
        View playerRoot = playerScreen.findViewById(android.R.id.content);
        await(() -> text(playerRoot).contains("Auston Matthews"));
        assertTrue(text(playerRoot).contains("2025-26"));
    }
}
