package com.belravel.nba.mobile.resolvers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.belravel.memberships.ui.ReservationsActivity;
import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.TradableBitsActivity;
import com.belravel.nba.mobile.WYNGActivity;
import com.belravel.nba.mobile.onboarding.TicketmasterPresSSOLoginActivity;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.team.MLSETeamActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ca.orchestrated.mlsear.IntroActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.team.MLSETeamListActivity;
import android.os.Looper;
import com.ixsafen.blazesdk.StoriesActivityArgs;
import com.ixsafen.blazesdk.MomentActivityArgs;
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsActivity;
import androidx.core.os.BundleCompat;
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesActivity;
import java.time.Duration;
import com.ixsafen.blazesdk.analytics.models.BlazeAnalyticsEvent;
import com.ixsafen.blazesdk.delegates.BlazeSDKDelegate;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.shared.results.BlazeResult;
import java.util.ArrayList;
import java.util.List;
import standin.StandInServer;

/** The shell's routes, each opened from the app's start by its yc:// link. */
@RunWith(RobolectricTestRunner.class)
public class ShellRoutesTest {

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** A Ticketmaster presence token signs the user in, then the link it carries opens. */
    private static AppDriver signedIn(String link) throws Exception {
        // Starts the app with no link so that the SSO login activity can be started on top of it.
        AppDriver d = AppDriver.launch(null);
        // The token and the wrapped feature link travel as extras; the link opens once sign-in
        // completes.
        d.current().startActivity(new Intent(d.current(), TicketmasterPresSSOLoginActivity.class)
                .putExtra(TicketmasterPresSSOLoginActivity.TM_SSO_TOKEN, "tm-token-1")
                .putExtra(TicketmasterPresSSOLoginActivity.EXTRA_FEATURE_LAUNCH_URL, new YCUrl(link)));
        // The loop body is empty because the condition itself calls settle() on each round. It
        // stops once the login activity is no longer current or after 10 seconds, and it does not
        // fail on timeout; the caller's next assertion reports the outcome.
        for (long end = System.currentTimeMillis() + 10000; d.settle().current() instanceof TicketmasterPresSSOLoginActivity && System.currentTimeMillis() < end; ) ;
        return d;
    }

    private static String loadedUrl(AppDriver d) {
        WebView web = (WebView) d.byId("web_activity_web");
        // Settles repeatedly for up to 10 seconds until the WebView shadow records a loaded URL,
        // then returns that URL, or null if none arrived in time.
        for (long end = System.currentTimeMillis() + 10000; shadowOf(web).getLastLoadedUrl() == null && System.currentTimeMillis() < end; ) d.settle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void teamLinkOpensTheTeamPageFromItsPath() throws Exception {
        // Uri.encode also encodes slashes, so the path reaches the link as "shell%2Fteam%2FTOR".
        AppDriver d = AppDriver.launch("yc://feature/MLSE_TEAM?title=Leafs&appServerPath=" + Uri.encode("shell/team/TOR"));
        assertEquals(MLSETeamActivity.class, d.current().getClass());
        d.waitFor("M. Marner");
    }

    @Test
    public void wyngAndTradableBitsPagesCarryTheSignedInProfile() throws Exception {
        AppDriver d = signedIn("yc://feature/WYNG?experience=7&title=Win");
        assertEquals(WYNGActivity.class, d.current().getClass());
        String wyng = loadedUrl(d);
        // The email's @ arrives percent-encoded as %40, and only the prefix up to "deviceID=" is
        // compared, leaving the value after it unchecked.
        assertTrue(wyng, wyng.startsWith("http://127.0.0.1:8765/shell/wyng?experience=7&fname=Alex&lname=Fan&email=fan%40example.com&deviceID="));

        // The second route is resolved from the WYNG activity, still using the same signed-in
        // profile.
        YCUrlResolver.get().resolveUrl("yc://feature/TRADABLEBITS?contestId=42", d.current());
        d.settle();
        assertEquals(TradableBitsActivity.class, d.current().getClass());
        String bits = loadedUrl(d);
        // The query uses first_name, last_name and user_key in place of the WYNG page's fname,
        // lname and deviceID.
        assertTrue(bits, bits.startsWith("https://127.0.0.1/tradablebits/42?first_name=Alex&last_name=Fan&email=fan%40example.com&user_key="));
    }

    /** The portal's link, when the member's profile can't be fetched (no network), says so and closes. */
    @Test
    public void portalLinkWhoseProfileRequestFailsSaysSoAndCloses() throws Exception {
        AppDriver d = signedIn("yc://feature/TEAM_LIST");
        // The server is stopped after sign-in, so the profile request made by the next link fails.
        StandInServer.stop();
        YCUrlResolver.get().resolveUrl("yc://feature/MLSE_MEMBERSHIPS", d.current());
        d.settle();
        assertEquals("Something went wrong! Please try again later.", ShadowToast.getTextOfLatestToast());
        // The resolver stays on the team list instead of opening the portal.
        assertEquals(MLSETeamListActivity.class, d.current().getClass());
        // So does the restaurant reservation link, which needs the same profile.
        ShadowToast.reset();
        // The toast shadow is reset just before this call, so the assertion below cannot pass on
        // the earlier toast.
        YCUrlResolver.get().resolveUrl("yc://feature/MLSE_RESTAURANT_RESERVATION?venueName=Platinum%20Club", d.current());
        d.settle();
        assertEquals("Something went wrong! Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orchestratedLinkOpensTheIntroScreen() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/ORCHESTRATED");
        assertEquals(IntroActivity.class, d.current().getClass());
    }

    /** A card's Waze link asks the system for navigation to the place. */
    @Test
    public void wazeLinkNavigatesToTheGivenPlace() throws Exception {
        AppDriver d = AppDriver.launch(null);
        // The coordinates come from the link's lat and lng parameters.
        YCUrlResolver.get().resolveUrl("yc://feature/WAZE?lat=43.64&lng=-79.38", d.current());
        // getNextStartedActivity removes and returns the intent the app asked to start, without
        // running it.
        Intent i = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The comma between latitude and longitude is encoded as %2C inside the ll parameter.
        assertEquals("https://waze.com/ul?ll=43.64%2C-79.38&navigate=yes", i.getDataString());
    }

    @Test
    public void restaurantReservationLinkOpensTheReservations() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/MLSE_RESTAURANT_RESERVATION?venueName=Platinum%20Club");
        // This link is not handled at once, so the test settles for up to 10 seconds until the
        // reservations activity is current.
        for (long end = System.currentTimeMillis() + 10000; !(d.current() instanceof ReservationsActivity) && System.currentTimeMillis() < end; ) d.settle();
        assertEquals(ReservationsActivity.class, d.current().getClass());
    }

    /**
     * A link from outside reaches the launcher, which offers it to the third-party integrations first: the stories
     * SDK takes the links of its domain; a yc link another app opens goes through the manifest to the resolver.
     */
    @Test
    public void inboundLinksGoToTheIntegrationsThenTheResolver() throws Exception {
        AppDriver d = AppDriver.launch(null);
        // Polls for up to 20 seconds until the Blaze SDK reports it is initialised, advancing the
        // main looper 100 ms per round so that its posted startup work runs.
        for (long end = System.currentTimeMillis() + 20000; !BlazeSDK.INSTANCE.getSdkInitialized$blazesdk_release().get() && System.currentTimeMillis() < end; )
            { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); d.settle(); }
        List<BlazeResult.Error> told = new ArrayList<>();
        // Keeps the existing delegate so that the finally block can put it back.
        BlazeSDKDelegate wsc = BlazeSDK.INSTANCE.getSdkDelegate$blazesdk_release();
        BlazeSDK.INSTANCE.setSdkDelegate$blazesdk_release(new BlazeSDKDelegate() {
            @Override public void onEventTriggered(BlazeAnalyticsEvent event) { }
            // Any SDK error is collected here, and each step asserts that the list is still empty.
            @Override public void onErrorThrown(BlazeResult.Error error) { told.add(error); }
        });
        try {
            // The https link is sent explicitly to the home activity, which passes it to the
            // integrations before the resolver.
            d.current().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://stories.leafs.example/stories/story-coach/page-coach-2"), d.current(), NBAHomeActivity.class));
            // the SDK opens the story player on the linked story and page
            for (long end = System.currentTimeMillis() + 20000; !(d.current() instanceof StoriesActivity) && System.currentTimeMillis() < end; )
                { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); d.settle(); }
            d.settle();
            assertEquals(StoriesActivity.class, d.current().getClass());
            // The story player receives the story and page ids parsed from the link's last two
            // path segments.
            StoriesActivityArgs args = d.current().getIntent().getParcelableExtra("StoriesActivityArgs");
            assertEquals("story-coach", args.getStoryId());
            assertEquals("page-coach-2", args.getPageId());
            // The list's contents are the failure message, so any SDK errors show up in the
            // report.
            assertEquals(String.valueOf(told), 0, told.size());
            // Closing the player brings back the previous screen before the next link is sent.
            d.current().finish();
            d.settle();
            // a moment link opens the moments player on the linked moment
            d.current().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://stories.leafs.example/moments/moment-save"), d.current(), NBAHomeActivity.class));
            for (long end = System.currentTimeMillis() + 20000; !(d.current() instanceof MomentsActivity) && System.currentTimeMillis() < end; )
                { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); d.settle(); }
            assertEquals(MomentsActivity.class, d.current().getClass());
            // The moment id is read with BundleCompat under the key "momentsActivityArgs".
            assertEquals("moment-save", BundleCompat.getParcelable(d.current().getIntent().getExtras(), "momentsActivityArgs", MomentActivityArgs.class).getMomentId());
            assertEquals(String.valueOf(told), 0, told.size());
            d.current().finish();
            d.settle();
            // This intent names no component, so Robolectric resolves it through the manifest's
            // intent filters.
            d.current().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("yc://feature/TEAM_LIST")));
            d.settle();
            assertEquals(MLSETeamListActivity.class, d.current().getClass());
            assertEquals(String.valueOf(told), 0, told.size());
        } finally {
            // Restored even if an assertion fails, so later tests see the SDK's own delegate.
            BlazeSDK.INSTANCE.setSdkDelegate$blazesdk_release(wsc);
        }
    }
}
