package com.belravel.nba.mobile.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * StandInServer is stopped after every test; the id test also stops it between its own two
     * launches.
     */
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** The link opens the app's web screen with the page, its headers, the app's JS bridge and the link's title. */
    @Test
    public void websiteLinkLoadsThePageWithItsHeadersAndTheBridge() throws Exception {
        // The page URL and the headers JSON are percent-encoded so their colons, slashes, quotes
        // and braces survive as single query values; the headers object becomes one header per
        // key.
        AppDriver d = AppDriver.launch("yc://feature/WEBSITE/?url=" + android.net.Uri.encode("http://127.0.0.1:8765/page.html") + "&title=Page&headers=" + android.net.Uri.encode("{\"X-Team\":\"TOR\"}"));
        assertEquals(WebActivity.class, d.current().getClass());
        ShadowWebView web = shadowOf((WebView) d.byId("web_activity_web"));
        assertEquals("http://127.0.0.1:8765/page.html", web.getLastLoadedUrl());
        assertEquals("TOR", web.getLastAdditionalHttpHeaders().get("X-Team"));
        assertNotNull(web.getJavascriptInterface("YinzNativeApplication"));
        assertEquals("Page", ((android.widget.TextView) d.byId("titlebar_title")).getText().toString());
    }

    /** An sso link opened while signed out still loads its page, without a ticket. */
    @Test
    public void ssoLinkSignedOutLoadsThePage() throws Exception {
        AppDriver d = AppDriver.launch("yc://feature/WEBSITE/?url=" + android.net.Uri.encode("http://127.0.0.1:8765/page.html") + "&sso=true");
        assertEquals(WebActivity.class, d.current().getClass());
        assertEquals("http://127.0.0.1:8765/page.html", shadowOf((WebView) d.byId("web_activity_web")).getLastLoadedUrl());
    }

    /** With an IDType the page gets the app's id as the header, or the parameter, the link names. */
    @Test
    public void idLinkPassesTheInstallIdAsHeaderOrParameter() throws Exception {
        String page = android.net.Uri.encode("http://127.0.0.1:8765/page.html");
        // With headerIdPrefix=id- and an install id X, the header X-Install is sent as "id-X".
        AppDriver d = AppDriver.launch("yc://feature/WEBSITE/?url=" + page + "&IDType=installid&header=X-Install&headerIdPrefix=id-");
        assertEquals(ThirdPartyIdWebActivity.class, d.current().getClass());
        String id = ((com.belravel.nba.mobile.application.NBAMobileApplication) d.current().getApplication()).getInstallID();
        assertEquals("id-" + id, shadowOf((WebView) d.byId("web_activity_web")).getLastAdditionalHttpHeaders().get("X-Install"));
        StandInServer.stop();
        // passingMethod=param sends the id as a query parameter named by header instead, so
        // page.html becomes page.html?uid=X.
        d = AppDriver.launch("yc://feature/WEBSITE/?url=" + page + "&IDType=installid&passingMethod=param&header=uid");
        assertEquals("http://127.0.0.1:8765/page.html?uid=" + id, shadowOf((WebView) d.byId("web_activity_web")).getLastLoadedUrl());
    }

    @Test
    public void postAndSsoLinksAskTheScreenForThem() {
        YCUrlResolver.init(Activity.class, Activity.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // DO_NOT_LAUNCH returns the built intent instead of starting it; postData a%3D1 decodes to
        // a=1 and is carried as a serializable byte array.
        Intent i = YCUrlResolver.get().resolveUrl("yc://feature/WEBSITE/?url=http%3A%2F%2F127.0.0.1%3A8765%2Fform&post=true&postData=a%3D1&sso=true", from, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(true, i.getBooleanExtra(WebActivity.EXTRA_HTTP_POST, false));
        assertEquals("a=1", new String((byte[]) i.getSerializableExtra(WebActivity.EXTRA_HTTP_POST_DATA)));
        assertEquals(true, i.getBooleanExtra(WebActivity.EXTRA_IS_SSO, false));
        // Without a url parameter the link resolves to null.
        assertEquals(null, YCUrlResolver.get().resolveUrl("yc://feature/WEBSITE/", from, URLResolver.LaunchType.DO_NOT_LAUNCH));
    }
}
