package com.belravel.nba.mobile.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.onboarding.TicketmasterPresSSOLoginActivity;
import com.belravel.nba.mobile.profile.LinkedAccountsListActivity;
import com.belravel.nba.mobile.settings.ShellTestApp;
import com.belravel.nba.mobileapp.R;

import java.io.File;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import accounts.SSOStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class SignInTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(new File("src/test/resources/standin"));
        SSOStandIn.register(server);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        assertTrue(done.getAsBoolean());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static AlertDialog nextDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.dismiss();
        return d;
    }

    /** The login step from the service's workflow; a wrong password is refused, the right one signs in. */
    @Test
    public void signInWithEmailAndPassword() {
        YCLoginActivity login = Robolectric.buildActivity(YCLoginActivity.class).setup().get();
        waitFor(() -> login.findViewById(R.id.input_email) != null);
        assertEquals("Your email", ((EditText) login.findViewById(R.id.input_email)).getHint().toString());
        TextView loginText = login.findViewById(R.id.login_button).findViewById(R.id.button_text);
        assertEquals("Sign In Now", loginText.getText().toString());

        type(login, R.id.input_email, "fan@example.com");
        type(login, R.id.input_passwd, "Wrong0pass");
        login.findViewById(R.id.login_button).performClick();
        nextDialog();
        assertFalse(login.isFinishing());
        assertFalse(BelravelAccountManager.isUserAuthenticated());
        assertEquals("", ((EditText) login.findViewById(R.id.input_passwd)).getText().toString());

        type(login, R.id.input_passwd, "Passw0rd1");
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("LOGIN_SUCCESS", shadowOf(login).getResultIntent().getStringExtra(YCLoginActivity.EXTRA_RESULT_CODE));
        assertTrue(BelravelAccountManager.isUserAuthenticated());
        assertEquals("fan-1", BelravelAccountManager.getYinzId());
    }

    /** Forgot password: the service mails a PIN; a wrong PIN is refused, the mailed one signs in. */
    @Test
    public void recoverPasswordWithEmailedPin() throws Exception {
        YCForgotPasswordActivity forgot = Robolectric.buildActivity(YCForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.input_email, "fan@example.com");
        forgot.findViewById(R.id.request_button).performClick();
        waitFor(() -> forgot.findViewById(R.id.input_pin) != null);
        String mail = new String(new URL(server.baseUrl() + "accounts/sso/outbox/fan@example.com").openStream().readAllBytes());
        String pin = mail.replaceAll("\\D", "");

        type(forgot, R.id.input_pin, pin.equals("000000") ? "111111" : "000000");
        forgot.findViewById(R.id.request_button).performClick();
        nextDialog();
        assertFalse(BelravelAccountManager.isUserAuthenticated());

        type(forgot, R.id.input_pin, pin);
        forgot.findViewById(R.id.request_button).performClick();
        waitFor(forgot::isFinishing);
        assertEquals("fan-1", BelravelAccountManager.getYinzId());
    }

    /** A Ticketmaster presence token signs a signed-out user in, and the screen closes. */
    @Test
    public void presenceTokenSignsIn() {
        Intent i = new Intent().putExtra(TicketmasterPresSSOLoginActivity.TM_SSO_TOKEN, "tm-token-1");
        TicketmasterPresSSOLoginActivity tm = Robolectric.buildActivity(TicketmasterPresSSOLoginActivity.class, i).setup().get();
        waitFor(tm::isFinishing);
        assertEquals("fan-1", BelravelAccountManager.getYinzId());
        assertTrue(BelravelAccountManager.getStoredAuthedUserAccounts(tm).contains(AuthenticationType.TICKETMASTER_ARCHTICS));
    }

    /** The linked Facebook account is unlinked from the service on a tap, and the row shows it. */
    @Test
    public void unlinkFacebookAccount() {
        Intent i = new Intent().putExtra(TicketmasterPresSSOLoginActivity.TM_SSO_TOKEN, "tm-token-1");
        waitFor(Robolectric.buildActivity(TicketmasterPresSSOLoginActivity.class, i).setup().get()::isFinishing);
        BelravelAccountManager.addAuthedUserAccount(BaseApplication.getInstance(), AuthenticationType.MLSEFACEBOOK);

        LinkedAccountsListActivity linked = Robolectric.buildActivity(LinkedAccountsListActivity.class).setup().get();
        TextView state = linked.findViewById(R.id.click_me);
        assertEquals("X", state.getText().toString());
        linked.findViewById(R.id.accFacebook).performClick();
        waitFor(() -> ">".contentEquals(state.getText()));
        assertFalse(BelravelAccountManager.getStoredAuthedUserAccounts(linked).contains(AuthenticationType.MLSEFACEBOOK));
    }
}
