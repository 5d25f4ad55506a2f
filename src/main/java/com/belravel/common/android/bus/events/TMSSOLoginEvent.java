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

    public TMSSOLoginEvent(String token, YCUrl ycUrl, boolean isEmbeddedMode, boolean isHost) {
        this.token = token;
        this.ycUrl = ycUrl;
        this.isEmbeddedMode = isEmbeddedMode;
        this.isHost = isHost;
    }
}
