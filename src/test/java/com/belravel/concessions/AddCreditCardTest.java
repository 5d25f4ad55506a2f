package com.belravel.concessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belravel.concessions.core.data.model.Order;
import com.belravel.concessions.ui.creditcard.AddAppetizeCreditCardActivityFragment;
import com.belravel.paymentform.PaymentFormActivity;
import com.belravel.paymentform.PaymentFormSDK;

import java.io.File;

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
public class AddCreditCardTest {

    @After
    public void stop() {
        StandInServer.stop();
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The SDK's add-card screen in a host activity, with a card typed into the payment form it opens. */
    private static AppCompatActivity addCard(String number) throws Exception {
        for (long end = System.currentTimeMillis() + 120_000; ; Thread.sleep(200)) {
            try {
                ConcessionsStandIn.register(StandInServer.start(new File("src/test/resources/standin")));
                break;
            } catch (java.net.BindException portTakenByAnotherRun) {
                if (System.currentTimeMillis() > end) throw portTakenByAnotherRun;
            }
        }
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class,
                AddAppetizeCreditCardActivityFragment.buildIntent(new Order("order-1")));
        host.get().setTheme(com.belravel.nba.mobileapp.R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AddAppetizeCreditCardActivityFragment()).commitNow();
        ShadowActivity shadow = shadowOf(host.get());
        settle(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult form = shadow.getNextStartedActivityForResult();
        assertEquals(PaymentFormActivity.class.getName(), form.intent.getComponent().getClassName());

        Activity formScreen = Robolectric.buildActivity(PaymentFormActivity.class, form.intent).setup().get();
        ((EditText) formScreen.findViewById(com.belravel.nba.mobileapp.R.id.payment_form_card_number)).setText(number);
        ((EditText) formScreen.findViewById(com.belravel.nba.mobileapp.R.id.payment_form_cardholder_name)).setText("Pat Member");
        ((EditText) formScreen.findViewById(com.belravel.nba.mobileapp.R.id.payment_form_expiration)).setText("04/2031");
        formScreen.findViewById(com.belravel.nba.mobileapp.R.id.payment_form_save).performClick();
        assertTrue(formScreen.isFinishing());
        shadow.receiveResult(form.intent, shadowOf(formScreen).getResultCode(), shadowOf(formScreen).getResultIntent());
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return host.get();
    }

    @Test
    public void tokenizesTheCardAndStoresItAsAPaymentMethod() throws Exception {
        AppCompatActivity host = addCard("4111 1111 1111 1111");
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("411111\u2022\u2022\u2022\u2022\u2022\u20221111", String.valueOf(((android.widget.TextView) saved.findViewById(android.R.id.message)).getText()));
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
