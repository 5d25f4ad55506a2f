/*
 * Collects a card on screen, checks it and returns it to the caller as a PaymentInformation.
 * onCreate reads the required-fields list from the intent built by PaymentFormSDK.getIntent and
 * shows the name and expiration fields only when they are listed. save then uses that visibility
 * to decide which checks run. A valid entry ends the activity with RESULT_OK and the information
 * under KEY_PAYMENT_INFORMATION. An invalid field gets an error, and the screen stays open.
 */
package com.belravel.paymentform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.nba.mobileapp.R;
import com.belravel.paymentform.data.model.PaymentInformation;

import java.util.Calendar;
import java.util.List;

/**
 * The payment form's screen: card number (checked with the Luhn sum), and the cardholder name and expiration
 * (MM/YYYY, not in the past) when required.
 */
public class PaymentFormActivity extends AppCompatActivity {
    private EditText number, name, expiration;
    private List<?> required;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentform_activity);
        // The colour comes from PaymentFormSDK's static setting, so it must be set before the
        // activity is launched.
        if (getSupportActionBar() != null) getSupportActionBar().setBackgroundDrawable(new ColorDrawable(PaymentFormSDK.actionBarColor));
        // The activity must be started with the intent from PaymentFormSDK.getIntent. Without that
        // extra, required is null and the contains calls below throw.
        required = (List<?>) getIntent().getSerializableExtra(PaymentFormSDK.KEY_REQUIRED_FIELDS);
        number = findViewById(R.id.payment_form_card_number);
        name = findViewById(R.id.payment_form_cardholder_name);
        expiration = findViewById(R.id.payment_form_expiration);
        name.setVisibility(required.contains(PaymentFormSDK.PaymentInformationField.CardholderName) ? View.VISIBLE : View.GONE);
        expiration.setVisibility(required.contains(PaymentFormSDK.PaymentInformationField.Expiration) ? View.VISIBLE : View.GONE);
        findViewById(R.id.payment_form_save).setOnClickListener(v -> save());
    }

    private void save() {
        // Strips all whitespace, so "4111 1111 1111 1111" is checked as 16 digits.
        String card = number.getText().toString().replaceAll("\\s", "");
        if (!luhn(card)) {
            number.setError(getString(R.string.paymentform_invalid_card));
            return;
        }
        // When the expiration field is hidden, both values stay 0 and are passed on as 0.
        int month = 0, year = 0;
        if (expiration.getVisibility() == View.VISIBLE) {
            // "12/2030" splits into "12" and "2030". Input without a slash leaves a single part,
            // and parts[1] then throws an index exception, which the catch below handles along
            // with NumberFormatException.
            String[] parts = expiration.getText().toString().trim().split("/");
            Calendar now = Calendar.getInstance();
            try {
                month = Integer.parseInt(parts[0]);
                year = Integer.parseInt(parts[1]);
            } catch (RuntimeException e) {
                // Forcing month to 0 makes the range check below reject unparsable input.
                month = 0;
            }
            // Calendar.MONTH counts from zero, hence the +1. The current month is accepted: in
            // March 2030, "03/2030" passes and "02/2030" fails.
            if (month < 1 || month > 12 || year < now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1)) {
                expiration.setError(getString(R.string.paymentform_invalid_expiration));
                return;
            }
        }
        // The name is read from its field even when that field is hidden.
        PaymentInformation information = new PaymentInformation(card, name.getText().toString().trim(), month, year);
        setResult(Activity.RESULT_OK, new Intent().putExtra(PaymentFormSDK.KEY_PAYMENT_INFORMATION, information));
        finish();
    }

    /**
     * Accepts only 12 to 19 digits. Starting from the rightmost digit, every second digit is
     * doubled, and 9 is subtracted if the result exceeds 9. For 4111111111111111, the doubled
     * positions give 7×2+8=22 and the others give 8, so the sum is 30, which divides by 10, and
     * the number is valid.
     */
    static boolean luhn(String card) {
        if (!card.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }
}
