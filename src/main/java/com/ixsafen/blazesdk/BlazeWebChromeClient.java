/*
 * Adds no behavior to WebChromeClient, so every callback keeps the platform default.
 */
package com.ixsafen.blazesdk;

import android.webkit.WebChromeClient;

public final class BlazeWebChromeClient extends WebChromeClient {
}
