/*
 * Walks through the pages from the onboarding manager one at a time, with index pointing at the
 * current page. The positive button runs the page's action and the skip button calls next; next
 * advances index and shows that page, or after the last page close marks onboarding done, returns
 * RESULT_OK and finishes. Actions that ask for a permission move on only through
 * onRequestPermissionsResult, which calls next for any request code.
 */
package com.belravel.nba.mobile.onboarding.modern;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingPageAction;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.onboarding.DefaultOnboardingPageActionFactory;
import com.belravel.nba.mobile.onboarding.LocationPermissionRequestor;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

/**
 * The onboarding of the newer apps: the pages of the loaded onboarding config, one at a time. The button and
 * skip both go to the next page, the button after the page's action (push or location); after the last one the onboarding is done and is not shown again.
 */
public class ModernOnboardingActivity extends YinzActivity {
    private List<OnboardingPage> pages;
    private int index;
    private View textArea;

    public static Intent createIntent(Context context) {
        return new Intent(context, ModernOnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_activity);
        // Only the first text area is used, without its instructions or terms rows.
        findViewById(R.id.second_text_area).setVisibility(View.GONE);
        textArea = findViewById(R.id.first_text_area);
        textArea.findViewById(R.id.instructions).setVisibility(View.GONE);
        textArea.findViewById(R.id.terms_action).setVisibility(View.GONE);
        textArea.findViewById(R.id.positive_action).setOnClickListener(v -> act(pages.get(index)));
        textArea.findViewById(R.id.cancel_action).setOnClickListener(v -> next());
        ModernOnboardingManager manager = ModernOnboardingManager.getInstance().getValue();
        // No manager or no pages finishes at once without close, so onboarding is not marked done.
        pages = manager == null ? Collections.emptyList() : manager.getPages();
        if (pages.isEmpty()) finish();
        else showPage(pages.get(0));
    }

    private void showPage(OnboardingPage page) {
        ((TextView) textArea.findViewById(R.id.title)).setText(page.title);
        ((TextView) textArea.findViewById(R.id.description)).setText(page.description);
        ((TextView) textArea.findViewById(R.id.positive_action)).setText(page.actionButtonTitle);
        TextView skip = textArea.findViewById(R.id.cancel_action);
        skip.setText(page.skipButtonTitle);
        // INVISIBLE rather than GONE keeps the skip button's space, so the layout does not shift
        // between pages.
        skip.setVisibility(TextUtils.isEmpty(page.skipButtonTitle) ? View.INVISIBLE : View.VISIBLE);
        // With no image URL the image view is left as it is.
        if (!TextUtils.isEmpty(page.imageUrl)) Picasso.get().load(page.imageUrl).into((ImageView) findViewById(R.id.main_image));
    }

    /** Takes the page's action as the legacy onboarding does; a requested permission moves on once answered. */
    private void act(OnboardingPage page) {
        OnboardingPageAction action = new DefaultOnboardingPageActionFactory().create(page, this);
        // The callback runs next unless a location request is now pending; in that case the
        // permission result calls next instead, so the page is not advanced twice.
        action.call(() -> {
            if (!(action instanceof LocationPermissionRequestor) || !((LocationPermissionRequestor) action).locationPermissionRequested()) runOnUiThread(this::next);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 6 is the push request: it is acked either way and opts in only when the first
        // result is granted; an empty result array, as after an interrupted request, counts as not
        // granted.
        if (requestCode == 6) {
            BetterC2DMManager.onAcked();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) BetterC2DMManager.optIn(true, null);
        }
        // Every request code, including 2 for location, moves to the next page once answered.
        next();
    }

    private void next() {
        // Pre-increment: with 3 pages and index 2, index becomes 3, which is not below 3, so close
        // runs.
        if (++index < pages.size()) showPage(pages.get(index));
        else close();
    }

    private void close() {
        ModernOnboardingManager.onboardingDone(this);
        setResult(RESULT_OK);
        finish();
    }
}
