/*
 * Entry point for callers of the payment form. getIntent builds the launch intent with the
 * required fields. The static colours are read by PaymentFormActivity when it is created, so they
 * apply to every later launch in the process.
 */
package com.belravel.paymentform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment form: a screen where the member enters a card. It answers RESULT_OK with the card as
 * {@link #KEY_PAYMENT_INFORMATION}; the card number is always asked, the other fields when required.
 */
public class PaymentFormSDK {
    public static final String KEY_PAYMENT_INFORMATION = "com.belravel.paymentform.key.payment.information";
    static final String KEY_REQUIRED_FIELDS = "com.belravel.paymentform.key.required.fields";

    public enum PaymentInformationField { CardholderName, Expiration }

    static int actionBarColor = Color.BLACK;
    static int actionBarTextColor = Color.WHITE;

    public static Intent getIntent(Context context, List<PaymentInformationField> requiredFields) {
        // Copies the list into an ArrayList so the extra is Serializable, whatever List type the
        // caller passed.
        return new Intent(context, PaymentFormActivity.class).putExtra(KEY_REQUIRED_FIELDS, new ArrayList<>(requiredFields));
    }

    public static void setActionBarColor(int color) { actionBarColor = color; }
    public static void setActionBarTextColor(int color) { actionBarTextColor = color; }
}
