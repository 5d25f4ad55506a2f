/*
 * Builds int arrays once, when the class loads. Each array is indexed by enum ordinal and gives
 * each listed constant a switch case number starting at 1. Slots for unlisted constants stay 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode;

// Switch lookup tables for BlazePlayerDisplayMode and PlayerLayoutType.
public abstract class DisplayModeOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode;

    static {
        int[] is = new int[BlazePlayerDisplayMode.values().length];
        try {
            // A NoSuchFieldError here means the constant is absent at run time. Only this slot
            // stays 0, and the rest of the table is still filled.
            is[BlazePlayerDisplayMode.FIXED_RATIO_9_16.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode = is;
        // The PlayerLayoutType table uses fixed ordinals 0, 2 and 1 for cases 1, 2 and 3.
        int[] is1 = new int[PlayerLayoutType.values().length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
