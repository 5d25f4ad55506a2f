/*
 * Checks the age-verification link. The concessions menu activity loads the terms page from the
 * local server into its web view, and keeps the verification view dimmed and unclickable until the
 * page reports completion through its JavaScript bridge. After a tap on that view, a confirmation
 * dialog appears whose OK button finishes the screen. Robolectric runs no page script, so
 * AppDriver.js calls the bridge method the page would call.
 */
package com.belravel.concessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.ynzconcessions.ConcessionsIntegration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        // the SDK's link for an order, with the order's clear settings
        AppDriver d = AppDriver.launch("yc://feature/CONCESSIONS_AGE_VERIFICATION?orderUuid=order-9&environment=INTEGRATION&client_id=leafs&initial_email=member%40example.com");
        Activity screen = d.current();
        assertEquals(ConcessionsIntegration.ConcessionsMenuActivity.class, screen.getClass());
        WebView web = screen.findViewById(com.belravel.concessions.R.id.web_view);
        // The loaded URL carries only the orderUuid from the link; the link's other parameters do
        // not show in it.
        assertEquals("http://127.0.0.1:8765/clear/terms_and_conditions?orderUuid=order-9", shadowOf(web).getLastLoadedUrl());
        View verify = screen.findViewById(com.belravel.concessions.R.id.verification_view);
        // Half alpha with no clicks is the locked state before the terms are accepted.
        assertEquals(0.5f, verify.getAlpha(), 0f);
        assertFalse(verify.isClickable());

        // the terms page ticks its box: it calls the bridge it was given
        d.js("TermsAndConditionsHandler.updateCompletionStatus=true");
        assertTrue(verify.isClickable());
        assertEquals(1f, verify.getAlpha(), 0f);

        d.tap("verification_view");
        // The server's answer arrives in the background, so the looper is pumped every 25 ms for
        // up to 15 s until a dialog exists.
        for (long end = System.currentTimeMillis() + 15_000; ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end; Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You can now order alcohol.", String.valueOf(((android.widget.TextView) done.findViewById(android.R.id.message)).getText()));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK click posts work to the main looper; idling it lets the screen reach its
        // finishing state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
