package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState;

// Maps enum ordinals to the case indexes used by switch statements on the click handler state.
public abstract class WidgetClickStateSwitchMap {

    public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$BlazeWidgetItemClickHandlerState;

    static {
        // Case 1 is handled by the app and case 2 is handled by the SDK; any unknown state stays
        // 0.
        int[] mapping = new int[BlazeWidgetItemClickHandlerState.values().length];
        try {
            mapping[BlazeWidgetItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$delegates$models$BlazeWidgetItemClickHandlerState = mapping;
    }
}
