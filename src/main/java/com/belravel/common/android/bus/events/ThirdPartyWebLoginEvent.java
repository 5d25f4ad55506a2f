/*
 * Wraps the sign-in's auth object, unchanged, in one final field for subscribers.
 */
package com.belravel.common.android.bus.events;

import com.belravel.common.android.model.WebSSOAuthObject;

/**
 * Posted when a third party's web sign-in returns its token.
 */
public class ThirdPartyWebLoginEvent {
    public final WebSSOAuthObject authObject;

    public ThirdPartyWebLoginEvent(WebSSOAuthObject authObject) {
        this.authObject = authObject;
    }
}
