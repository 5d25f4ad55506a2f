/*
 * Exercises sign-in flows end to end: email and password, PIN recovery of a password, a
 * Ticketmaster SDK login and linking a Facebook account. Before each test SSOStandIn registers its
 * handlers on a freshly started StandInServer using the default data, and that server is stopped
 * afterwards. waitFor polls a condition while running the main looper. nextDialog waits for the
 * latest dialog and dismisses it. savedProfile reads what the server stored for the signed-in
 * account. Email-based tests enter through openLogin, whose gate link names the profile screen as
 * the feature to open after sign-in.
 */
package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.integrations.ticketmaster.TicketMasterPresLauncherActivity;
import com.belravel.nba.mobile.profile.LinkedAccountsListActivity;
import com.belravel.nba.mobile.AppDriver;
import com.dranotix.authenticationsdk.AuthTestSupport;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.belravel.nba.mobile.profile.ProfileLandingActivity;
import com.belravel.nba.mobile.accounts.register.AflSSOLandingActivity;
import com.belravel.nba.mobileapp.R;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import accounts.SSOStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void startServer() throws Exception {
        SSOStandIn.register(StandInServer.start(new File(AppDriver.DEFAULT_DATA)));
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * Each round first runs the main looper's pending work, then sleeps 20 ms so background
     * threads can progress. After 8 seconds, or on interrupt, it stops waiting, and the final
     * assertion fails the test if the condition still does not hold.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits until a dialog is showing, then dismisses it so the following taps reach the activity
     * underneath. The dialog is returned for inspection.
     */
    private static AlertDialog nextDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.dismiss();
        return d;
    }

    /**
     * Sends the cached access ticket in a header so the server returns the signed-in account's
     * profile. IOException is rethrown unchecked, which lets this be called inside a
     * BooleanSupplier lambda.
     */
    private static String savedProfile() {
        try {
            URLConnection c = new URL(StandInServer.get().baseUrl() + "shell/sso/profile").openConnection();
            c.setRequestProperty("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
            return new String(c.getInputStream().readAllBytes());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The auth gate opens the landing page from the service's promo, whose button opens the login step. */
    private static AppDriver openLogin() throws Exception {
        // The target link is encoded so that its "://" and any query stay one ycURL value inside
        // the outer link.
        AppDriver d = AppDriver.launch("yc://feature/MLSE_AUTH_GATE?featureID=SETTINGS&ycURL=" + Uri.encode("yc://feature/PROFILE_LANDING"));
        assertEquals(AflSSOLandingActivity.class, d.current().getClass());
        assertTrue(d.screenText(), d.screenText().contains("Members only"));
        d.tap("Log In");
        assertEquals(YCLoginActivity.class, d.current().getClass());
        return d;
    }

    /** A wrong password is refused, the right one signs in. */
    @Test
    public void signInWithEmailAndPassword() throws Exception {
        AppDriver d = openLogin();
        Activity login = d.current();
        assertEquals("Your email", ((EditText) d.byId("input_email")).getHint().toString());
        assertTrue(d.screenText(), d.screenText().contains("Sign In Now"));

        // Only the password is wrong; the refusal must leave the login screen open, nobody signed
        // in and the password field emptied.
        d.type("input_email", "fan@example.com").type("input_passwd", "Wrong0pass").tap("Sign In Now");
        nextDialog();
        assertFalse(login.isFinishing());
        assertFalse(BelravelAccountManager.isUserAuthenticated());
        assertEquals("", ((EditText) d.byId("input_passwd")).getText().toString());

        d.type("input_passwd", "Passw0rd1").tap("Sign In Now");
        // A correct sign-in finishes the login screen at once with RESULT_OK and a LOGIN_SUCCESS
        // result code.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("LOGIN_SUCCESS", shadowOf(login).getResultIntent().getStringExtra(YCLoginActivity.EXTRA_RESULT_CODE));
        assertEquals("fan-1", BelravelAccountManager.getYinzId());
    }

    /** Forgot password: the service mails a PIN; a wrong PIN is refused, the mailed one signs in and opens the gated feature. */
    @Test
    public void recoverPasswordWithEmailedPin() throws Exception {
        AppDriver d = openLogin();
        Activity login = d.current();
        d.tap("forgot_button");
        Activity forgot = d.current();
        assertEquals(YCForgotPasswordActivity.class, forgot.getClass());
        d.type("input_email", "fan@example.com").tap("request_button");
        assertTrue(d.screenText(), d.byId("input_pin") != null);
        String mail = new String(new URL(StandInServer.get().baseUrl() + "shell/sso/outbox/fan@example.com").openStream().readAllBytes());
        // Keeps only the digits of the mail, so the mail must contain no digits other than the
        // PIN.
        String pin = mail.replaceAll("\\D", "");

        // Picks a six-digit PIN that surely differs from the mailed one: "111111" if the mailed
        // PIN is "000000", else "000000".
        d.type("input_pin", pin.equals("000000") ? "111111" : "000000").tap("request_button");
        nextDialog();
        assertFalse(BelravelAccountManager.isUserAuthenticated());

        d.type("input_pin", pin).tap("request_button");
        assertTrue(forgot.isFinishing());
        assertEquals("fan-1", BelravelAccountManager.getYinzId());
        // Both recovery and login screens close, and the profile screen named in the gate link
        // opens.
        assertTrue(login.isFinishing());
        assertEquals(ProfileLandingActivity.class, d.current().getClass());
    }

    /** Forgot password takes an email with capitals in its domain: the service mails the PIN. */
    @Test
    public void recoverPasswordForAnEmailWithCapitalsInItsDomain() throws Exception {
        AppDriver d = openLogin();
        d.tap("forgot_button");
        d.type("input_email", "fan@Example.com").tap("request_button");
        assertTrue(d.screenText(), d.byId("input_pin") != null);
    }

    /** Signing in to Ticketmaster from its feature hands the token to the SSO screen, which signs in the member's account. */
    @Test
    public void presenceSignInSignsIntoTheMembersAccount() throws Exception {
        // The tickets SDK's session outlives a single test, so it is ended before the login screen
        // is expected to appear.
        signOutOfTicketmaster(ApplicationProvider.getApplicationContext());
        AppDriver d = AppDriver.launch("yc://feature/TM_PRESENCE?hostKey=leafs-android&teamDisplayName=Leafs&quickLogin=false");
        waitFor(() -> d.settle().current() instanceof ModernAccountsLoginScreen);
        AuthTestSupport.INSTANCE.signInOnLoginPage(d, null);
        // Waits for both sign-in and the launcher activity, because the token hand-over and the
        // screen change finish asynchronously.
        waitFor(() -> BelravelAccountManager.isUserAuthenticated() && d.settle().current() instanceof TicketMasterPresLauncherActivity);
        // The account signed in through the SDK is "fan-2", not the "fan-1" of the email sign-ins,
        // and that login is stored as a Ticketmaster account.
        assertEquals("fan-2", BelravelAccountManager.getYinzId());
        assertTrue(BelravelAccountManager.getStoredAuthedUserAccounts(d.current()).contains(AuthenticationType.TICKETMASTER_ARCHTICS));
        // Signs out again so later tests start without this session.
        signOutOfTicketmaster(d.current());
    }

    /** The tickets SDK keeps its session in singletons for the process: an earlier test's session is ended first. */
    private static void signOutOfTicketmaster(Context context) {
        AtomicBoolean signedOut = new AtomicBoolean();
        TicketsSDKSingleton.logout(context, () -> { signedOut.set(true); return Unit.INSTANCE; });
        waitFor(signedOut::get);
    }

    /**
     * Signed in, the profile shows the user's SSO profile and the device's carrier is saved in it; in the linked
     * accounts a tap asks Facebook's login, whose token is linked to the account on the service; a second tap unlinks it.
     */
    @Test
    public void profileThenLinkAndUnlinkFacebookAccount() throws Exception {
        AppDriver d = openLogin();
        // The carrier name is set before sign-in, so it is there when the profile is saved.
        shadowOf(d.current().getApplication().getSystemService(TelephonyManager.class)).setNetworkOperatorName("Rogers");
        d.type("input_email", "fan@example.com").type("input_passwd", "Passw0rd1").tap("Sign In Now");
        assertEquals(ProfileLandingActivity.class, d.current().getClass());
        waitFor(() -> d.screenText().contains("Fan\nfan@example.com"));
        // Saving the profile is asynchronous, so the server is polled until the stored profile has
        // a carrier.
        waitFor(() -> savedProfile().contains("carrier"));
        String saved = savedProfile();
        assertTrue(saved, saved.contains("Rogers") && saved.contains("fan@example.com"));

        d.tap("Linked accounts");
        assertEquals(LinkedAccountsListActivity.class, d.current().getClass());
        TextView state = (TextView) d.byId("click_me");
        // ">" marks the account as unlinked; after linking the same view shows "X".
        assertEquals(">", state.getText().toString());
        // the start sets the Facebook SDK up outside tests (unitTestGatedInit); Facebook's login screen answers a token
        FacebookSdk.setApplicationId("1001");
        FacebookSdk.setClientToken("client-1001");
        FacebookSdk.sdkInitialize(BaseApplication.getInstance());
        d.byId("accFacebook").performClick();
        Intent facebookLogin = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebookLogin.getComponent().getClassName());
        // Sets the token the login answers with, then returns RESULT_OK to the linked accounts
        // screen as the login activity would.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-1", "1001", "fb-user-1", null, null, null, AccessTokenSource.WEB_VIEW, null, null, null));
        shadowOf(d.current()).receiveResult(facebookLogin, Activity.RESULT_OK, new Intent());
        waitFor(() -> "X".contentEquals(state.getText()));
        assertTrue(BelravelAccountManager.getStoredAuthedUserAccounts(d.current()).contains(AuthenticationType.MLSEFACEBOOK));
        // The SDK's current token is process-wide state, so it is cleared once the link is
        // confirmed.
        AccessToken.setCurrentAccessToken(null);

        d.tap("accFacebook");
        // A second tap unlinks the account; the view returns to ">" and the account leaves the
        // stored list.
        waitFor(() -> ">".contentEquals(state.getText()));
        assertFalse(BelravelAccountManager.getStoredAuthedUserAccounts(d.current()).contains(AuthenticationType.MLSEFACEBOOK));
    }
}
