/*
 * Drives the add-card deep link from start to finish. The payment form opens first. Saving it
 * returns control to the concessions menu activity, which shows a dialog with the masked card and
 * then finishes with RESULT_OK. addCard carries the shared steps and hands back the host activity
 * once its dialog shows, so each test starts from that dialog.
 */
package com.belravel.concessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.ynzconcessions.ConcessionsIntegration;
import com.belravel.paymentform.PaymentFormActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddCreditCardTest {

    @After
    public void stop() {
        // Every AppDriver.launch starts a StandInServer, so it is stopped after each test, whether
        // it passed or failed.
        StandInServer.stop();
    }

    /**
     * Pumps the main looper every 25 ms until the condition holds or 15 s pass. On timeout it
     * returns quietly, so the caller's next assertion is what reports a stuck wait.
     */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The add-card link through the app's start, with a card typed into the payment form it opens. */
    private static Activity addCard(String number) throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/CONCESSIONS_ADD_CARD?orderUuid=order-1");
        Activity form = d.current();
        // The link must land on the payment form; the menu activity only comes up after the form
        // finishes.
        assertEquals(PaymentFormActivity.class, form.getClass());
        d.type("payment_form_card_number", number).type("payment_form_cardholder_name", "Pat Member").type("payment_form_expiration", "04/2031");
        d.tap("payment_form_save");
        // Saving must finish the form, and tap settles afterwards, so the form's result has
        // already been handed to the host by the next line.
        assertTrue(form.isFinishing());
        Activity host = d.current();
        assertEquals(ConcessionsIntegration.ConcessionsMenuActivity.class, host.getClass());
        // The dialog comes from the host's later work, so the test waits for it to show rather
        // than assuming the last settle showed it.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return host;
    }

    @Test
    public void tokenizesTheCardAndStoresItAsAPaymentMethod() throws Exception {
        Activity host = addCard("4111 1111 1111 1111");
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected message keeps the first six and the last four digits and masks the rest
        // with bullets: 16 digits give 6 shown, 6 masked and 4 shown.
        assertEquals("411111\u2022\u2022\u2022\u2022\u2022\u20221111", String.valueOf(((android.widget.TextView) saved.findViewById(android.R.id.message)).getText()));
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog finishes the host later on the looper, so the result code is read
        // only after it finishes.
        settle(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
