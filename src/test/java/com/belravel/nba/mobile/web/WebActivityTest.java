package com.belravel.nba.mobile.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private ShadowWebView open(String link) {
        YCUrlResolver.init(Activity.class, Activity.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent i = YCUrlResolver.get().resolveUrl(link, from, URLResolver.LaunchType.DO_NOT_LAUNCH);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.web_activity_web));
    }

    @Test
    public void websiteLinkLoadsThePageWithItsHeadersAndTheBridge() {
        ShadowWebView web = open("yc://feature/WEBSITE/?url=" + android.net.Uri.encode("http://127.0.0.1:8765/page.html") + "&title=Page&headers=" + android.net.Uri.encode("{\"X-Team\":\"TOR\"}"));
        assertEquals("http://127.0.0.1:8765/page.html", web.getLastLoadedUrl());
        assertEquals("TOR", web.getLastAdditionalHttpHeaders().get("X-Team"));
        assertNotNull(web.getJavascriptInterface("YinzNativeApplication"));
    }

    @Test
    public void postAndSsoLinksAskTheScreenForThem() {
        YCUrlResolver.init(Activity.class, Activity.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent i = YCUrlResolver.get().resolveUrl("yc://feature/WEBSITE/?url=http%3A%2F%2F127.0.0.1%3A8765%2Fform&post=true&postData=a%3D1&sso=true", from, URLResolver.LaunchType.DO_NOT_LAUNCH);
        assertEquals(true, i.getBooleanExtra(WebActivity.EXTRA_HTTP_POST, false));
        assertEquals("a=1", new String((byte[]) i.getSerializableExtra(WebActivity.EXTRA_HTTP_POST_DATA)));
        assertEquals(true, i.getBooleanExtra(WebActivity.EXTRA_IS_SSO, false));
        assertEquals(null, YCUrlResolver.get().resolveUrl("yc://feature/WEBSITE/", from, URLResolver.LaunchType.DO_NOT_LAUNCH));
    }
}
