/*
 * Reaches the hidden settings screen through the CMS sign-in web page and checks what the screen
 * does with the answer the callback carries. open() launches the sign-in link, then feeds the
 * page's WebViewClient a redirect to the callback URL with an advancedSettingsType. That finishes
 * the sign-in screen and brings up the settings. The tests then flip the screen's switches and
 * check the static preview flag, the ad service's app id and the default shared preferences, which
 * initPreviewMode reads back.
 */
package com.belravel.nba.mobile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Switch;

import com.belravel.common.android.ads.AdService;
import com.belravel.nba.mobile.AppDriver;
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity;
import com.belravel.nba.mobile.accounts.cms.CMSAuthManager;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobileapp.R;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HiddenSettingsTest {

    @After
    public void stopServer() {
        // Runs after each test so the server the sign-in page loaded from is stopped before the
        // next test starts.
        StandInServer.stop();
    }

    /** The CMS sign-in, opened by its link; its page redirects to the callback with the CMS's answer. */
    private static HiddenSettingsActivity open(String advancedSettingsType) throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/CMS_AUTH");
        CMSAuthActivity cms = (CMSAuthActivity) d.current();
        // The web view is reached as the first child of the content frame rather than by an id.
        WebView web = (WebView) ((ViewGroup) cms.findViewById(android.R.id.content)).getChildAt(0);
        // The sign-in page must already be loading from the server's login path before the
        // redirect is simulated.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:8765/shell/cms/login"));
        // The role travels as the callback's query; these tests use superuser and user.
        final Uri callback = Uri.parse(CMSAuthManager.CALLBACK_URL + "?advancedSettingsType=" + advancedSettingsType);
        // Calls the client's override hook as the web view would on a main-frame redirect. A true
        // result means the client handled the callback itself rather than letting the page load
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return callback; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }));
        // Handling the callback finishes the sign-in screen; settling then brings the settings
        // screen to the front, which the cast relies on.
        assertTrue(cms.isFinishing());
        return (HiddenSettingsActivity) d.settle().current();
    }

    /** The CMS sign-in page's redirect to the callback opens the hidden settings with the CMS's answer. */
    @Test
    public void cmsSignInOpensHiddenSettings() throws Exception {
        HiddenSettingsActivity a = open("superuser");
        // The whole callback URI, query included, is handed to the settings screen as a parcelable
        // extra.
        assertEquals(Uri.parse(CMSAuthManager.CALLBACK_URL + "?advancedSettingsType=superuser"),
                a.getIntent().getParcelableExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE));
    }

    /** Preview and ads test mode, kept while "keep" is on: written to the preferences and read back at the next start; ads test mode asks for the test ads. */
    @Test
    public void previewAndAdsTestModeAreKeptAndRestored() throws Exception {
        HiddenSettingsActivity a = open("superuser");
        // With the superuser role the ads test container is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.test_ad_enable_container).getVisibility());
        ((Switch) a.findViewById(R.id.hidden_settings_save_switch)).setChecked(true);
        ((Switch) a.findViewById(R.id.hidden_settings_preview_switch)).setChecked(true);
        // The save switch is turned on first so that turning on the preview switch also writes its
        // state to the preferences, besides setting the static flag.
        assertTrue(HiddenSettingsActivity.isInPreviewMode);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        assertTrue(prefs.getBoolean("preview_mode_is_enabled_cms", false));
        ((Switch) a.findViewById(R.id.hidden_settings_ads_switch)).setChecked(true);
        // Turning ads test mode on replaces the ad service's static app id with YC_ADS, and
        // turning it off below restores the app_id string resource.
        assertEquals("YC_ADS", AdService.PARAM_VALUE_APP_ID);
        assertTrue(prefs.getBoolean("yc_ads_are_enabled_cms", false));
        ((Switch) a.findViewById(R.id.hidden_settings_ads_switch)).setChecked(false);
        assertEquals(a.getString(R.string.app_id), AdService.PARAM_VALUE_APP_ID);

        // Clearing the static flag by hand and then calling initPreviewMode acts like a fresh
        // start: the flag can come back true only from what was stored.
        HiddenSettingsActivity.isInPreviewMode = false;
        HiddenSettingsActivity.initPreviewMode(a);
        assertTrue(HiddenSettingsActivity.isInPreviewMode);

        ((Switch) a.findViewById(R.id.hidden_settings_save_switch)).setChecked(false);
        // Once the save switch is off, initPreviewMode no longer restores preview mode.
        HiddenSettingsActivity.initPreviewMode(a);
        assertFalse(HiddenSettingsActivity.isInPreviewMode);
    }

    /** Only a superuser gets the ads test switch. */
    @Test
    public void adsTestSwitchOnlyForSuperuser() throws Exception {
        // The user role hides the container entirely, GONE rather than merely invisible.
        assertEquals(View.GONE, open("user").findViewById(R.id.test_ad_enable_container).getVisibility());
    }
}
