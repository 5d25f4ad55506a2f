package com.belravel.nba.mobile.resolvers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belravel.nba.mobile.settings.ShellTestApp;
import com.belravel.nba.mobile.team.MLSETeamActivity;
import com.belravel.nba.mobile.team.MLSETeamListActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class TeamRoutesTest {
    private Activity from;

    @Before
    public void setUp() {
        YCUrlResolver.init(Activity.class, Activity.class);
        YCUrlResolver.get().addOrOverrideFeatureResolver(new MLSETeamListResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new MLSETeamResolver());
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent follow(String link) {
        YCUrlResolver.get().resolveUrl(link, from);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void teamListLinkOpensTheTeamList() {
        Intent i = follow("yc://feature/TEAM_LIST");
        assertEquals(MLSETeamListActivity.class.getName(), i.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(MLSETeamListActivity.class, i).setup().get());
    }

    @Test
    public void teamLinkOpensTheTeamPageWithItsPaths() {
        Intent i = follow("yc://feature/MLSE_TEAM?title=Leafs&appServerPath=team%2F&cardPath=cards%2Fteam");
        assertEquals(MLSETeamActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("team/", i.getStringExtra(MLSETeamActivity.EXTRA_APP_SERVER_PATH));
        assertEquals("cards/team", i.getStringExtra(MLSETeamActivity.EXTRA_CARD_PATH));
        assertEquals("Leafs", i.getStringExtra(MLSETeamActivity.EXTRA_TITLE));
        assertNotNull(Robolectric.buildActivity(MLSETeamActivity.class, i).setup().get());
    }
}
