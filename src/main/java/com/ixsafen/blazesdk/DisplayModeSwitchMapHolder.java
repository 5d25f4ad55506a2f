/*
 * Builds, once at class load, an array indexed by BlazePlayerDisplayMode ordinal. FIXED_RATIO_9_16
 * maps to 1, RESIZE_ASPECT_FILL_CENTER_CROP maps to 2, and every other mode stays 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode;

/**
 * Switch case indices for {@link BlazePlayerDisplayMode} values.
 */
public abstract class DisplayModeSwitchMapHolder {
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode;

    static {
        int[] indices = new int[BlazePlayerDisplayMode.values().length];
        // Catching NoSuchFieldError lets the static block complete if that mode is missing at run
        // time, leaving its slot 0.
        try {
            indices[BlazePlayerDisplayMode.FIXED_RATIO_9_16.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode = indices;
    }
}
