/*
 * Launches the app and fires a web call to action from a stories player through BroadcastHelper.
 * It follows the intent that call starts into the SDK's web view activity, which Robolectric
 * records but does not create. It then dismisses the current player through BlazeSDK and checks
 * that the web view activity finishes with it and that nothing else was started.
 */
package com.ixsafen.blazesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import com.belravel.nba.mobile.AppDriver;
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType;
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType;
import com.ixsafen.blazesdk.web_view.BlazeWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A player's call to action reaches the app's entry-point delegate (WscIntegration); a web link it leaves to
 * the SDK opens in the SDK's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerBroadcastTest {
    @Test
    public void webCallToActionOpensInTheWebView() throws Exception {
        // The app starts and comes to the foreground (ProcessLifecycleOwner's resume): the SDK registers its entry-point receiver.
        AppDriver.launch(null);
        Application app = ApplicationProvider.getApplicationContext();

        String url = "https://example.org/offer";
        BroadcastHelper.INSTANCE.triggerCta(BlazePlayerType.STORIES, null,
                new CtaModel(BlazeLinkActionHandleType.WEB, "Get tickets", url, "#000000", "#ffffff"));
        // The call to action is handled on the main looper, so nothing starts until the looper is
        // drained.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BlazeWebViewActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is built into a real activity so its view tree can be inspected; the
        // WebView sits two FrameLayouts below the content view.
        BlazeWebViewActivity web = Robolectric.buildActivity(BlazeWebViewActivity.class, started).setup().get();
        FrameLayout root = (FrameLayout) web.findViewById(android.R.id.content);
        WebView view = (WebView) ((FrameLayout) root.getChildAt(0)).getChildAt(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // Dismissing the player closes the web view too.
        com.ixsafen.blazesdk.shared.BlazeSDK.INSTANCE.dismissCurrentPlayer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, web.isFinishing());
        // getNextStartedActivity consumes what it returns, so null here means no further activity
        // was started after the web view.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
