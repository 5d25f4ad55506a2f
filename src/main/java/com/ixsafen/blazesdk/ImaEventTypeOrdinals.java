/*
 * Gives AD_STARTED case 1 and ALL_ADS_COMPLETED case 2 in an array indexed by
 * BlazeIMAHandlerEventType ordinal. Every other event stays 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType;

// Switch lookup table for BlazeIMAHandlerEventType.
public abstract class ImaEventTypeOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$ima$BlazeIMAHandlerEventType;

    static {
        // The array is sized from values(), so every constant's ordinal is a valid index.
        int[] is = new int[BlazeIMAHandlerEventType.values().length];
        try {
            is[BlazeIMAHandlerEventType.AD_STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BlazeIMAHandlerEventType.ALL_ADS_COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$ads$ima$BlazeIMAHandlerEventType = is;
    }
}
