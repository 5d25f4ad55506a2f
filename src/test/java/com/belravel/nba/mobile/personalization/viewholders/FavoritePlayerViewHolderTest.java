/*
 * Builds FavoritePlayerViewHolder by hand on the launcher, with two tag filters and three video
 * items, and reads the screen's text. A tapped filter must hide its media, the same choice must
 * hold when a new holder is bound for the same player, and tapping a media item must open the
 * video player with that item's URL.
 */
package com.belravel.nba.mobile.personalization.viewholders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.belravel.common.android.model.MediaItem;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.personalization.data.FavoritePlayerMediaFilterData.FilterItem;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritePlayerViewHolderTest {

    /**
     * Builds a video item whose URL comes from its title with spaces made dashes: "Hat trick"
     * gives ".../Hat-trick.mp4". Tags split on commas, so "goals" becomes ["goals"]; null tags
     * leave tagList null.
     */
    private static MediaItem item(String title, String tags) {
        MediaItem m = new MediaItem();
        m.title = title;
        m.type = MediaItem.Type.VIDEO;
        m.url = "http://127.0.0.1:8765/shell/video/" + title.replace(' ', '-') + ".mp4";
        m.tagList = tags == null ? null : Arrays.asList(tags.split(","));
        return m;
    }

    /**
     * Filters "Goals" and "Saves" match media tags "goals" and "saves". Each call inflates a new
     * row and holder and makes it the screen, so a second call is a fresh card for the player.
     */
    private static FavoritePlayerViewHolder bound(Activity host, StatisticsPlayer player, List<MediaItem> media) {
        ArrayList<FilterItem> filters = new ArrayList<>(Arrays.asList(new FilterItem("Goals", "goals"), new FilterItem("Saves", "saves")));
        View row = LayoutInflater.from(host).inflate(R.layout.favorite_player_item, null);
        FavoritePlayerViewHolder holder = new FavoritePlayerViewHolder(row, filters, host, new Style(new Node()));
        holder.bind(player, media);
        host.setContentView(row);
        return holder;
    }

    /**
     * A favorite player's card (which no card type of the tree creates) shows the media of every filter; a filter
     * tapped off hides its media, the choice is kept for the player's next card, and a media item plays.
     */
    @Test
    public void filtersPickThePlayersMediaAndAreKeptForTheNextCard() throws Exception {
        AppDriver d = AppDriver.launch(null);
        Activity host = d.current();
        StatisticsPlayer player = new StatisticsPlayer(new Node());
        player.name = "Auston Matthews";
        // "Untagged" matches no filter, so it is never shown.
        List<MediaItem> media = Arrays.asList(item("Hat trick", "goals"), item("Big save", "saves"), item("Untagged", null));
        bound(host, player, media);
        String screen = d.settle().screenText();
        // With every filter on, the toggle reads "Select none".
        assertTrue(screen, screen.contains("Select none") && screen.contains("Hat trick") && screen.contains("Big save") && !screen.contains("Untagged"));
        d.tap("Goals");
        screen = d.screenText();
        // Once Goals is off, the toggle reads "Select all" and only the saves media remain.
        assertTrue(screen, screen.contains("Select all") && !screen.contains("Hat trick") && screen.contains("Big save"));
        // A new holder for the same player must keep Goals off, which shows that the choice is
        // stored outside the holder.
        bound(host, player, media);
        screen = d.settle().screenText();
        assertTrue(screen, screen.contains("Select all") && !screen.contains("Hat trick") && screen.contains("Big save"));
        d.tap("Big save");
        assertEquals(ImaVideoPlayerActivity.class, d.current().getClass());
        // The played item's URL is passed to the player under EXTRA_URL.
        assertEquals(media.get(1).url, d.current().getIntent().getStringExtra(ImaVideoPlayerActivity.EXTRA_URL));
    }
}
