/*
 * Calls a WebView page can make into native code: haptic feedback, posting messages and responses,
 * and signalling it is ready to display.
 */
package com.ixsafen.blazesdk;

import android.webkit.JavascriptInterface;

public interface JavascriptBridge {
    @JavascriptInterface
    void hapticFeedback(String message);

    @JavascriptInterface
    void postMessage(String message);

    @JavascriptInterface
    void postResponse(String message);

    @JavascriptInterface
    void readyToDisplay();
}
