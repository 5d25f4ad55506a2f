/*
 * Builds the SDK's Room database in memory, with main-thread queries allowed, and checks its
 * conflict rules. Inserting a story page with an existing id replaces the row. Inserting a liked
 * status for an existing moment is ignored, and only updateLiked changes it.
 */
package com.ixsafen.blazesdk.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import com.ixsafen.blazesdk.MomentLikedStatusDao;
import com.ixsafen.blazesdk.StoryPageDao;
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus;
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's activity as the SDK's database keeps it between syncs.
 */
@RunWith(RobolectricTestRunner.class)
public class BlazeDatabaseTest {
    @Test
    public void readPagesAndLikesAreKeptOnceAndUpdated() {
        BlazeDatabase db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BlazeDatabase.class)
                .allowMainThreadQueries().build();
        StoryPageDao pages = db.getStoryPageDao();
        pages.insertMany(List.of(new StoryPageStatus("p1", "s1", false)));
        // p1 appears in both inserts, yet the count is 2 and the p1 kept is the later, synced one.
        pages.insertMany(List.of(new StoryPageStatus("p1", "s1", true), new StoryPageStatus("p2", "s1", false)));
        assertEquals(2, pages.count());
        assertTrue(pages.getAll().stream().filter(p -> p.getPageId().equals("p1")).findFirst().get().isSynced());

        MomentLikedStatusDao likes = db.getMomentsLikedDao();
        likes.insert(new MomentLikedStatus("m1", true));
        // The ignored insert returns -1 as its row id, and m1 stays liked.
        assertEquals(-1L, likes.insert(new MomentLikedStatus("m1", false)));
        assertTrue(likes.isLiked("m1"));
        likes.updateLiked("m1", false);
        assertFalse(likes.isLiked("m1"));
        db.close();
    }
}
