/*
 * Checks both directions of the SDK's user activity sync against the service reached through
 * WscIntegrationTest's helpers. The fan's activity object is edited in place before sign-in, and
 * the same object is read afterwards for what the SDK posted, so the service works on that object
 * directly. Database reads run on a separate thread through onIo. After each test, clear wipes the
 * local caches so leftover rows cannot satisfy stored().
 */
package com.ixsafen.blazesdk;

import static com.alletec.wsc.WscIntegrationTest.signIn;
import static com.alletec.wsc.WscIntegrationTest.startForFan;
import static com.alletec.wsc.WscIntegrationTest.userOf;
import static com.alletec.wsc.WscIntegrationTest.waitFor;

import android.database.Cursor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixsafen.blazesdk.database.BlazeDatabase;
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** The user's activity synced at the SDK's start, against the stand-in activity service. */
@RunWith(RobolectricTestRunner.class)
public class UserActivitySyncTest {

    /** Runs a database call off the main thread, as Room asks. */
    private static <T> T onIo(Callable<T> call) throws Exception {
        // FutureTask.get blocks the test thread until the call finishes and rethrows any failure
        // wrapped in an ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    @After
    public void clear() throws Exception {
        onIo(() -> { UserActivitySync.clearLocalCaches(); return null; });
        StandInServer.stop();
    }

    /**
     * True only once all four kinds of remote activity are in the database; it returns false at
     * the first one missing, so waitFor keeps polling.
     */
    private static boolean stored() throws Exception {
        return onIo(() -> {
            BlazeDatabase db = BlazeDatabase.instance();
            if (db.getStoryPageDao().getAll().stream().noneMatch(p -> p.getPageId().equals("page-elsewhere"))) return false;
            if (db.getMomentsViewedDao().getAll().stream().noneMatch(m -> ((MomentViewed) m).getMomentId().equals("moment-elsewhere"))) return false;
            if (!db.getMomentsLikedDao().isLiked("moment-liked")) return false;
            // The interaction answers are read with raw SQL on the interactions_status table; with
            // no row, moveToFirst is false and the check fails.
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                    "SELECT interacted_value FROM interactions_status WHERE interaction_id = ?", new Object[] {"poll-1"})) {
                return c.moveToFirst() && "answer-2".equals(c.getString(0));
            }
        });
    }

    /** At the SDK's start the fan's activity kept by the service (read pages, viewed and liked moments, answered
     * interactions) is stored here, and what was viewed here is posted to the service. */
    @Test
    public void startTakesInTheFansActivityAndPostsWhatWasViewedHere() throws Exception {
        JsonObject user = userOf(startForFan("fan-2"));
        // what the fan did on another device, and a moment viewed here
        user.add("activity", JsonParser.parseString("{\"viewedStoryPages\":[\"page-elsewhere\"],\"viewedMoments\":[\"moment-elsewhere\"],"
                + "\"likedMoments\":[\"moment-liked\"],\"interactionResponses\":[{\"interactionId\":\"poll-1\",\"responseId\":\"answer-2\"}]}"));
        // The local view is recorded before sign-in, so the sync started by signIn has something
        // to post.
        onIo(() -> { MomentsRepository.INSTANCE.markViewed("moment-here"); return null; });

        signIn("fan-2");
        // waitFor's condition cannot throw checked exceptions, so those from stored() are rethrown
        // unchecked.
        waitFor(() -> { try { return stored(); } catch (Exception e) { throw new IllegalStateException(e); } });
        waitFor(() -> {
            JsonArray viewed = user.getAsJsonObject("activity").getAsJsonArray("viewedMoments");
            return viewed.contains(new JsonPrimitive("moment-here"));
        });
    }
}
