/*
 * Runs the launcher's start-up work in a fixed order. Integrations are initialised on every
 * create, while link handling and the onboarding observer run only on a fresh start. Later links
 * come through onNewIntent. The listener stored by setYCResolverStateListener is resumed when a
 * permission request returns.
 */
package com.belravel.nba.mobile.home;

import android.content.Intent;
import android.os.Bundle;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.application.IntegrationInitializer;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

/**
 * The app's launcher: registers the app's link resolvers, offers the intent that opened it to the
 * third-party integrations, and opens its yc:// link (from a notification, a card or another app). On the first
 * start it shows the app's onboarding over itself once the onboarding config has loaded.
 */
public class HomeActivity extends YinzMenuActivity {
    protected YCUrlResolver.YCResolverStateListener ycResolverStateListener;
    private boolean onboardingShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create, including after rotation, before any intent is handled.
        new IntegrationInitializer().init(this);
        // A restored instance skips this, so rotating the screen does not open the same link
        // again.
        if (savedInstanceState == null) handleIntent(getIntent());
        if (savedInstanceState == null) ModernOnboardingManager.getInstance().observe(this, manager -> showOnboarding());
    }

    private void showOnboarding() {
        BaseApplication app = BaseApplication.getInstance();
        // The flag stops a second start if the observer fires more than once for this instance.
        if (!onboardingShown && app.onboardingNeedsShown()) {
            onboardingShown = true;
            startActivity(app.getOnboardingIntent(this));
        }
    }

    @Override
    protected void populateViews() {
        setTitle(getString(R.string.app_name));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one.
        setIntent(intent);
        handleIntent(intent);
    }

    protected void handleIntent(Intent intent) {
        // The integrations may hand back a different intent or null. A null intent, or one without
        // data, ends here, and only yc links reach the resolver.
        intent = YinzThirdPartyIntegrationManager.handleThirdPartyIntent(this, intent);
        if (intent == null || intent.getData() == null) return;
        YCUrl link = new YCUrl(intent.getDataString());
        if (link.isYCLink()) YCUrlResolver.get().resolveUrl(link, this);
    }

    public void setYCResolverStateListener(YCUrlResolver.YCResolverStateListener listener) {
        ycResolverStateListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener is resumed whether the permissions were granted or denied.
        if (ycResolverStateListener != null) ycResolverStateListener.onSuccess();
    }
}
