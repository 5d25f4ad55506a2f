/*
 * Opens the tweets screen directly, waits for the feed, and follows one tweet through the retweet
 * composer. After the composer's Tweet button is tapped, the test waits for the composer to
 * finish. It then reads from StandInServer what was posted to the tweets path and, after a
 * separate wait, the action sent to the loyalty path.
 */
package com.belravel.nba.mobile.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.twitter.tweet.TweetActivity;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

    /** The tweets screen lists the feed; a tweet opens, and its retweet, once the composer has posted it, is reported to the loyalty server. */
    @Test
    public void tweetOpensFromTheListAndItsRetweetIsPostedAndReported() throws Exception {
        AppDriver d = AppDriver.launch(null);
        Application app = ApplicationProvider.getApplicationContext();
        // Started from the application context, hence the new-task flag.
        app.startActivity(new Intent(app, TwitterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        String screen = d.settle().screenText();
        for (long end = System.currentTimeMillis() + 10000; !screen.contains("Game day at the arena") && System.currentTimeMillis() < end; )
            screen = d.settle().screenText();
        assertEquals(TwitterActivity.class, d.current().getClass());
        d.tap("Game day at the arena");
        assertEquals(TweetActivity.class, d.current().getClass());
        assertTrue(d.screenText().contains("@MapleLeafs"));
        d.tap("RETWEET");
        // The composer is kept because the wait below watches this particular activity finish, not
        // whichever one is in front.
        Activity composer = d.current();
        assertEquals(ComposerActivity.class, composer.getClass());
        d.tap("Tweet");
        for (long end = System.currentTimeMillis() + 10000; !composer.isFinishing() && System.currentTimeMillis() < end; ) d.settle();
        StandInServer server = StandInServer.get();
        // The posted body is the retweet text: RT, the author's handle, the tweet's text and a
        // hashtag.
        assertEquals("RT @MapleLeafs Game day at the arena #LeafsForever", new String(server.stored("/shell/twitter/tweets"), StandardCharsets.UTF_8));
        // The loyalty report gets its own wait, polling until stored stops returning null for that
        // path or ten seconds pass.
        for (long end = System.currentTimeMillis() + 10000; server.stored("/shell/loyalty/actions") == null && System.currentTimeMillis() < end; ) d.settle();
        assertTrue(new String(server.stored("/shell/loyalty/actions"), StandardCharsets.UTF_8).contains("\"TWEET\""));
    }
}
