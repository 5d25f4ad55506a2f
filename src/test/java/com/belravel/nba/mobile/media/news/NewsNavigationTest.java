/*
 * Starts story "s2" on top of the launched app. Checks that its text, its date and its link to the
 * previous story show, and that tapping that link loads the previous story in the same
 * NewsActivity.
 */
package com.belravel.nba.mobile.media.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.belravel.nba.mobile.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsNavigationTest {

    /** A story shows its navigation to the story before it, which opens that story in its place. */
    @Test
    public void storyNavigationOpensThePreviousStory() throws Exception {
        AppDriver d = AppDriver.launch(null);
        Application app = ApplicationProvider.getApplicationContext();
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not from an activity.
        app.startActivity(NewsActivity.getIntent(app, "s2").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        String screen = d.waitFor("Practice report");
        assertTrue(screen, screen.contains("Matthews scored the winner.") && screen.contains("12 Dec 2026"));
        d.tap("Practice report");
        // Waiting for the previous story's body shows it loaded before the class check.
        d.waitFor("The team skated at the practice rink.");
        assertEquals(NewsActivity.class, d.current().getClass());
    }
}
