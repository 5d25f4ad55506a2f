/*
 * Contract for deciding touch interception per MotionEvent and for reporting swipe enablement and
 * direction flags.
 */
package com.ixsafen.blazesdk;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean shouldInterceptTouch(MotionEvent event);

    boolean isSwipeEnabled();

    int getDirectionFlags();
}
