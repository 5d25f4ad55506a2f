package com.belravel.nba.mobile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Switch;

import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity;
import com.belravel.nba.mobile.accounts.cms.CMSAuthManager;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobileapp.R;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class HiddenSettingsTest {

    private HiddenSettingsActivity open(String advancedSettingsType) {
        Intent i = new Intent().putExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE,
                Uri.parse(CMSAuthManager.CALLBACK_URL + "?advancedSettingsType=" + advancedSettingsType));
        return Robolectric.buildActivity(HiddenSettingsActivity.class, i).setup().get();
    }

    /** The CMS sign-in page's redirect to the callback opens the hidden settings with the CMS's answer. */
    @Test
    public void cmsSignInOpensHiddenSettings() {
        CMSAuthActivity cms = Robolectric.buildActivity(CMSAuthActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) cms.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:8765/shell/cms/login"));
        final Uri callback = Uri.parse(CMSAuthManager.CALLBACK_URL + "?advancedSettingsType=superuser");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return callback; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }));
        Intent next = shadowOf(cms).getNextStartedActivity();
        assertEquals(HiddenSettingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(callback, next.getParcelableExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE));
        assertTrue(cms.isFinishing());
    }

    /** Preview mode, kept while "keep" is on: written to the preferences and read back at the next start. */
    @Test
    public void previewModeIsKeptAndRestored() {
        HiddenSettingsActivity a = open("superuser");
        assertEquals(View.VISIBLE, a.findViewById(R.id.test_ad_enable_container).getVisibility());
        ((Switch) a.findViewById(R.id.hidden_settings_save_switch)).setChecked(true);
        ((Switch) a.findViewById(R.id.hidden_settings_preview_switch)).setChecked(true);
        assertTrue(HiddenSettingsActivity.isInPreviewMode);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        assertTrue(prefs.getBoolean("preview_mode_is_enabled_cms", false));

        HiddenSettingsActivity.isInPreviewMode = false;
        HiddenSettingsActivity.initPreviewMode(a);
        assertTrue(HiddenSettingsActivity.isInPreviewMode);

        ((Switch) a.findViewById(R.id.hidden_settings_save_switch)).setChecked(false);
        HiddenSettingsActivity.initPreviewMode(a);
        assertFalse(HiddenSettingsActivity.isInPreviewMode);
    }

    /** Only a superuser gets the ads test switch. */
    @Test
    public void adsTestSwitchOnlyForSuperuser() {
        assertEquals(View.GONE, open("user").findViewById(R.id.test_ad_enable_container).getVisibility());
    }
}
