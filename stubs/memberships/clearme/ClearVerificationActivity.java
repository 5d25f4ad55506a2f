/*
 * Stand-in for the clear identity verification SDK (a vendor SDK no registry serves): no identity check is made;
 * the verification screen answers at once as the real one does on success, with the member asid of the
 * identifier (or a new one) and a one-time auth code.
 */
package com.clearme.verification.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.clearme.verification.sdk.data.model.VerificationResult;

import java.util.UUID;

public class ClearVerificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String asid = getIntent().getStringExtra("member_asid");
        VerificationResult result = new VerificationResult(asid != null ? asid : UUID.randomUUID().toString(), UUID.randomUUID().toString());
        setResult(RESULT_OK, new Intent().putExtra("verification_result", result));
        finish();
    }
}
