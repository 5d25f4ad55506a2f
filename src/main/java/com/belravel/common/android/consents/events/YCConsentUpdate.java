/*
 * Carries only the context of whoever changed a consent; listeners read the new values from
 * YCConsentManager.
 */
package com.belravel.common.android.consents.events;

import android.content.Context;

/**
 * Posted on the RxBus when a consent changes.
 */
public class YCConsentUpdate {
    public final Context context;

    public YCConsentUpdate(Context context) {
        this.context = context;
    }
}
