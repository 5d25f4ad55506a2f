package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobile.settings.ShellTestApp;
import com.belravel.nba.mobileapp.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class CardListTest {

    /**
     * The home cards feed: header cards first, then the main cards, each drawn by its type's holder (a player-stats
     * card loads its player); cards of unknown content are dropped.
     */
    @Test
    public void homeFeedListsItsCards() throws Exception {
        StandInServer.start(new File("src/test/resources/standin"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NBAHomeFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.card_list_recycler);
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals("Welcome back", ((TextView) list.getChildAt(0).findViewById(R.id.card_list_item_title)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.card_list_item_title)).getText().toString().contains("overtime"));
        for (long end = System.currentTimeMillis() + 10000; list.getChildAt(2).findViewById(R.id.card_player_stats_name) == null
                || ((TextView) list.getChildAt(2).findViewById(R.id.card_player_stats_name)).length() == 0; ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list.layout(0, 0, 480, 1600);
        }
        assertEquals("Auston Matthews", ((TextView) list.getChildAt(2).findViewById(R.id.card_player_stats_name)).getText().toString());
        assertEquals("#34", ((TextView) list.getChildAt(2).findViewById(R.id.card_player_stats_number)).getText().toString());
    }
}
