package com.belravel.nba.mobile.util.urlresolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YCUrlResolverTest {
    private Activity activity;

    /** Answers its feature with an intent naming itself. */
    private static AbstractYcUrlResolver named(final String feature, final String name) {
        return new AbstractYcUrlResolver() {
            @Override
            public Intent resolve(YCUrl ycUrl, Context context) {
                // The id query parameter is copied into the intent so a test can see that the
                // URL's query reached the resolver; it is null when the link has none.
                return new Intent(name).putExtra("id", ycUrl.getQueryParameter("id"));
            }

            @Override
            public String[] getFeatures() {
                return new String[]{feature};
            }
        };
    }

    @Before
    public void setUp() {
        // init is called before each test with the bare Activity class for both of its arguments.
        YCUrlResolver.init(Activity.class, Activity.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void featureRegistrationOrderAndIntegrationFallback() {
        YCUrlResolver r = YCUrlResolver.get();
        r.addIntegrationResolver(named("F", "integration"));
        // With only an integration resolver registered for F, that resolver answers; DO_NOT_LAUNCH
        // returns the intent without starting it.
        assertEquals("integration", r.resolveUrl("yc://feature/F?id=1", activity, URLResolver.LaunchType.DO_NOT_LAUNCH).getAction());
        r.addFeatureResolver(named("F", "first"));
        r.addFeatureResolver(named("F", "second"));
        // Of the two feature resolvers for F, the first one added wins, and it takes precedence
        // over the integration one; a trailing slash after the feature name still matches.
        assertEquals("first", r.resolveUrl("yc://feature/F/?id=1", activity, URLResolver.LaunchType.DO_NOT_LAUNCH).getAction());
        // addOrOverrideFeatureResolver displaces the earlier ones, so override answers next, with
        // id 7 taken from the query.
        r.addOrOverrideFeatureResolver(named("F", "override"));
        Intent i = r.resolveUrl(new YCUrl("yc://feature/F?id=7"), activity, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals("override", i.getAction());
        assertEquals("7", i.getStringExtra("id"));
        // None of the DO_NOT_LAUNCH calls above started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A feature nothing is registered for resolves to null.
        assertNull(r.resolveUrl("yc://feature/UNKNOWN", activity));
    }

    @Test
    public void launchTypesStartAndReplace() {
        YCUrlResolver.get().addFeatureResolver(named("F", "f"));
        // PUSH_TOP starts the intent and leaves the calling activity running.
        YCUrlResolver.get().intentForUrl("yc://feature/F", activity, URLResolver.LaunchType.PUSH_TOP);
        assertEquals("f", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(!activity.isFinishing());
        // REPLACE_TOP starts the intent and finishes the caller.
        YCUrlResolver.get().resolveUrl("yc://feature/F", activity, URLResolver.LaunchType.REPLACE_TOP);
        assertTrue(activity.isFinishing());
        // GT_BOX is never added by these tests, yet the resolver answers it, putting the id query
        // value into the YinzMenuActivity id param extra.
        assertEquals("1", YCUrlResolver.get().resolveUrl("yc://feature/GT_BOX?id=1", activity, URLResolver.LaunchType.DO_NOT_LAUNCH).getStringExtra("YinzMenuActivity id param"));
    }
}
