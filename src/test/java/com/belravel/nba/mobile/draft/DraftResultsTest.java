/*
 * Opens the draft results screen through its link. Checks that the default team's picks appear
 * under their round headings in the right order and that a pick opens its analysis screen,
 * including a pick whose analysis has no feed.
 */
package com.belravel.nba.mobile.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.draft.analysis.PickAnalysisActivity;
import com.belravel.nba.mobile.draft.results.DraftResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DraftResultsTest {

    /** The draft link lists the feed's picks of its default team under their rounds; a pick opens its analysis (one with no feed: the screen, its spinner gone). */
    @Test
    public void draftLinkListsTheDefaultTeamsPicksAndOpensAPicksAnalysis() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/DRAFT_RESULTS");
        assertEquals(DraftResultsActivity.class, d.current().getClass());
        // waitFor returns the whole screen text once the name appears, so positions within that
        // text show the listing order.
        String screen = d.waitFor("Evan Price");
        // ROUND 1 must precede Evan Price, who precedes ROUND 2, which precedes Noah Lind: each
        // pick sits under its own round.
        assertTrue(screen, screen.indexOf("ROUND 1") < screen.indexOf("Evan Price") && screen.indexOf("Evan Price") < screen.indexOf("ROUND 2")
                && screen.indexOf("ROUND 2") < screen.indexOf("Noah Lind"));
        // This name must be absent from the list; its absence is what shows the picks are narrowed
        // to the default team.
        assertTrue(screen, !screen.contains("Alex Dubois"));
        d.tap("Evan Price");
        assertEquals(PickAnalysisActivity.class, d.current().getClass());
        // The analysis header joins the pick's fields with " | ".
        assertTrue(d.waitFor("A mobile defenceman who moves the puck well.").contains("ROUND 1 | PICK 28 | Toronto | D | Michigan"));
        d.back().tap("Noah Lind");
        assertEquals(PickAnalysisActivity.class, d.current().getClass());
        // This pick has no analysis feed, so the check is only that loading ended, with the
        // spinner hidden rather than left spinning.
        assertEquals(View.GONE, d.byId("yinz_menu_activity_spinner").getVisibility());
    }
}
