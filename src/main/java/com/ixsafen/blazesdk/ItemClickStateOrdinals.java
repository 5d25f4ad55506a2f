/*
 * Maps BlazeWidgetItemClickHandlerState ordinals to switch case numbers: HANDLED_BY_APP to 1 and
 * SDK_SHOULD_HANDLE to 2, with 0 for any other constant.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState;

// Switch lookup table for BlazeWidgetItemClickHandlerState.
public abstract class ItemClickStateOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$BlazeWidgetItemClickHandlerState;

    static {
        int[] is = new int[BlazeWidgetItemClickHandlerState.values().length];
        try {
            // A NoSuchFieldError skips only this constant's slot.
            is[BlazeWidgetItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$delegates$models$BlazeWidgetItemClickHandlerState = is;
    }
}
