/*
 * Robolectric tests of the onboarding activity. It is started from the app's launch activity with
 * buildIntent and driven by AppDriver taps and typing, plus direct clicks on views inside its
 * fragment pages. page finds a page's view by fragment class, and tapFirstItem forces a layout on
 * a page's RecyclerView so that it has rows to click. One test reads the opt-in flags from the
 * join page's data map. The other signs in, waits for a profile, walks the personalise, player and
 * music pages, and then reads the saved profile from the Profile observable.
 */
package com.belravel.nba.mobile.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.accounts.SignInTest;
import com.belravel.nba.mobile.profile.Profile;
import com.belravel.nba.mobileapp.R;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MLSEOnboardingTest {

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * Returns the view of the first fragment of the given class, or throws with that class named,
     * so a missing page fails with a clear message.
     */
    private static View page(MLSEOnboardingActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new IllegalStateException("no page " + type);
    }

    private static void tapFirstItem(AppDriver d, View page) {
        // A RecyclerView has no rows until it is measured and laid out. measure(0, 0) uses an
        // unspecified spec, and laying out into a 1080 by 1920 box then creates the first child
        // clicked below.
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // Runs the work that the click posted to the main thread.
        d.settle();
    }

    /** The opt-in screen's sign-me-up registers with the choice on the registration's opt-in fields. */
    @Test
    public void registerCarriesTheOptInChoice() throws Exception {
        // A null link opens the app at its normal start.
        AppDriver d = AppDriver.launch(null);
        d.current().startActivity(MLSEOnboardingActivity.buildIntent(d.current(), null));
        // settle() lets the started activity come up, so current() returns the onboarding
        // activity.
        MLSEOnboardingActivity a = (MLSEOnboardingActivity) d.settle().current();

        d.tap("sign_up_email").type("first_name", "Ann").type("last_name", "Lee").type("email", "ann@example.com").type("password", "Passw0rd1");
        // Both buttons belong to the second join page, looked up again for each click.
        page(a, MLSEOnboardingJoinTwo.class).findViewById(R.id.proceed_to_opt_in).performClick();
        page(a, MLSEOnboardingJoinTwo.class).findViewById(R.id.optIn_sign_me_up).performClick();
        d.settle();
        // FragmentManager.findFragment returns the fragment that owns the view, giving access to
        // its data map.
        MLSEOnboardingJoinTwo join = FragmentManager.findFragment(page(a, MLSEOnboardingJoinTwo.class));
        // Both flags are stored as the string "true", not as booleans.
        assertEquals("true", join.data.get("janrain_optInClub"));
        assertEquals("true", join.data.get("janrain_optInPartners"));
    }

    /**
     * Member login signs in on the join pages, the unverified email leads to the response page; the team,
     * the favourite player from the roster feed and a music genre are picked and the profile is saved.
     */
    @Test
    public void signInPersonaliseAndSave() throws Exception {
        AppDriver d = AppDriver.launch(null);
        d.current().startActivity(MLSEOnboardingActivity.buildIntent(d.current(), null));
        MLSEOnboardingActivity a = (MLSEOnboardingActivity) d.settle().current();

        d.tap("member_login").type("email", "fan@example.com").type("password", "Passw0rd1").tap("sign_me_up");
        // Sign-in completes after the tap, so the test blocks until the activity holds a profile.
        SignInTest.waitFor(() -> a.getProfile() != null);
        assertEquals("fan@example.com", a.getProfile().getEmail());
        // The email is unverified, so the response page shows its button to continue into
        // onboarding.
        assertEquals(View.VISIBLE, page(a, MLSEOnboardingResponseScreen.class).findViewById(R.id.got_to_onboarding).getVisibility());

        // Called directly with the signed-in profile, which moves from the response page on to
        // personalisation.
        a.skipOnboarding(a.getProfile());
        d.settle();
        tapFirstItem(d, page(a, MLSEOnboardingPersonalize.class));
        page(a, MLSEOnboardingPersonalize.class).findViewById(R.id.tfc_continue).performClick();
        d.settle();
        // Picks a roster entry by its displayed text.
        d.tap("#34 Sam Carter");
        page(a, MLSEOnboardingPlayer.class).findViewById(R.id.tfc_continue).performClick();
        d.tap("Jazz");
        page(a, MLSEOnboardingMusic.class).findViewById(R.id.tfc_continue).performClick();
        d.settle();

        // The activity closes itself with RESULT_OK once the music page is done.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // toBlocking().first() reads the current profile synchronously from the RxJava observable.
        Profile saved = Profile.getProfileObservable().toBlocking().first();
        assertEquals("Sam Carter", saved.getValueByKey("janrain_favPlayer"));
        assertEquals("Montreal Canadiens", saved.getValueByKey("janrain_favTeams"));
        assertEquals("true", saved.getValueByKey("janrain_favMusicJazz"));
    }
}
