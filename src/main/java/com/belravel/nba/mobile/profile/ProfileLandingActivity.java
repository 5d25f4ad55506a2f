/*
 * Builds a vertical layout in code with a details text and, for a signed-in user, a row that opens
 * the linked accounts list. The profile is fetched on an io thread and shown on the main thread as
 * first and last name over email; the subscription is kept so onDestroy can cancel it.
 */
package com.belravel.nba.mobile.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobileapp.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The profile's landing screen: the signed-in user's name and email from the SSO profile, and the way to
 * the accounts linked to it.
 */
public class ProfileLandingActivity extends YinzMenuActivity {
    private Subscription subscription;

    public static Intent buildIntent(Context context) {
        return new Intent(context, ProfileLandingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView details = new TextView(this);
        details.setId(R.id.profile_details);
        content.addView(details);
        setContentView(content);
        setTitle(getString(R.string.profile_title));
        // Signed-out users see only the message; the return skips the linked row and the fetch,
        // which leaves subscription null.
        if (!BelravelAccountManager.isUserAuthenticated()) {
            details.setText(R.string.profile_signed_out);
            return;
        }
        TextView linked = new TextView(this);
        linked.setText(R.string.profile_linked_accounts);
        linked.setOnClickListener(v -> startActivity(new Intent(this, LinkedAccountsListActivity.class)));
        content.addView(linked);
        subscription = Profile.getProfileObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> details.setText(profile.getFirstName() + " " + profile.getLastName() + "\n" + profile.getEmail()),
                        error -> details.setText(R.string.profile_signed_out));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late reply from writing into views of a destroyed activity; the
        // null check covers the signed-out path.
        if (subscription != null) subscription.unsubscribe();
    }
}
