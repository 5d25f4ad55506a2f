/*
 * An immutable event: every field is set once in a constructor, and the shorter constructor leaves
 * featureId null.
 */
package com.belravel.common.android.bus.events;

import com.belravel.common.android.util.YCUrl;

/**
 * Posted with the Ticketmaster token after a sign-in, with the link to open next.
 */
public class TMSSOLoginEvent {
    public final String token;
    public final YCUrl ycUrl;
    public final boolean isEmbeddedMode;
    public final boolean isHost;
    public final String featureId;

    public TMSSOLoginEvent(String token, YCUrl ycUrl, boolean isEmbeddedMode, boolean isHost) {
        // Delegates with a null featureId.
        this(token, ycUrl, isEmbeddedMode, isHost, null);
    }

    public TMSSOLoginEvent(String token, YCUrl ycUrl, boolean isEmbeddedMode, boolean isHost, String featureId) {
        this.featureId = featureId;
        this.token = token;
        this.ycUrl = ycUrl;
        this.isEmbeddedMode = isEmbeddedMode;
        this.isHost = isHost;
    }
}
