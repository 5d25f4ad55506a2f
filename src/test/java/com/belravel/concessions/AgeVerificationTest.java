package com.belravel.concessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belravel.concessions.core.data.model.ClearSDKInformation;
import com.belravel.concessions.ui.clear.ClearTermsAndConditionsActivityFragment;
import com.clearme.verification.sdk.ClearVerificationActivity;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Method;

import memberships.ConcessionsStandIn;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AgeVerificationTest {

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void termsPageUnlocksVerificationAndTheServerCompletesIt() throws Exception {
        for (long end = System.currentTimeMillis() + 120_000; ; Thread.sleep(200)) {
            try {
                ConcessionsStandIn.register(StandInServer.start(new File("src/test/resources/standin")));
                break;
            } catch (java.net.BindException portTakenByAnotherRun) {
                if (System.currentTimeMillis() > end) throw portTakenByAnotherRun;
            }
        }
        // the SDK's own order screens, which open this page, have set it up for the app
        com.belravel.concessions.core.ConcessionsCoreManager.getInstance().init(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        ClearSDKInformation info = new Gson().fromJson("{\"environment\":\"INTEGRATION\",\"client_id\":\"leafs\",\"initial_email\":\"member@example.com\"}", ClearSDKInformation.class);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class,
                ClearTermsAndConditionsActivityFragment.buildIntent(info, "order-9"));
        host.get().setTheme(com.belravel.nba.mobileapp.R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClearTermsAndConditionsActivityFragment()).commitNow();
        Activity screen = host.get();
        WebView web = screen.findViewById(com.belravel.concessions.R.id.web_view);
        assertEquals("http://127.0.0.1:8765/clear/terms_and_conditions?orderUuid=order-9", shadowOf(web).getLastLoadedUrl());
        View verify = screen.findViewById(com.belravel.concessions.R.id.verification_view);
        assertEquals(0.5f, verify.getAlpha(), 0f);

        // the terms page ticks its box: it calls the bridge it was given
        Object bridge = shadowOf(web).getJavascriptInterface("TermsAndConditionsHandler");
        Method update = bridge.getClass().getMethod("updateCompletionStatus", boolean.class);
        update.setAccessible(true);
        update.invoke(bridge, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(verify.isClickable());
        assertEquals(1f, verify.getAlpha(), 0f);

        verify.performClick();
        ShadowActivity.IntentForResult clear = shadowOf(screen).getNextStartedActivityForResult();
        Activity verification = Robolectric.buildActivity(ClearVerificationActivity.class, clear.intent).setup().get();
        shadowOf(screen).receiveResult(clear.intent, shadowOf(verification).getResultCode(), shadowOf(verification).getResultIntent());
        for (long end = System.currentTimeMillis() + 15_000; ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end; Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You can now order alcohol.", String.valueOf(((android.widget.TextView) done.findViewById(android.R.id.message)).getText()));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
