/*
 * Stand-in for the clear identity verification SDK (a vendor SDK no registry serves): no identity check is made;
 * the verification screen answers at once as the real one does on success, with the member asid of the
 * identifier (or a new one) and a one-time auth code.
 */
package com.clearme.verification.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.clearme.verification.sdk.data.model.IdentifierType;

public final class ClearSdk {
    static String clientId;

    public static void initialize(Application application, String clientId, String apiKey, String googleVerificationApiKey, ClearEnvironment environment) {
        ClearSdk.clientId = clientId;
    }

    public static Intent createIdentityVerificationIntent(Context context, IdentifierType identifier) {
        Intent intent = new Intent(context, ClearVerificationActivity.class);
        if (identifier instanceof IdentifierType.MemberAsid) intent.putExtra("member_asid", ((IdentifierType.MemberAsid) identifier).getAsid());
        return intent;
    }
}
