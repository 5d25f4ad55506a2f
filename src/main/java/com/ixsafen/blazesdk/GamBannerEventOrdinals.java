/*
 * Maps each BlazeGAMBannerHandlerEventType ordinal to a switch case number: AD_LOADED to 1,
 * AD_CLICKED to 2, AD_IMPRESSION to 3, and any other constant to 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.ads.banners.BlazeGAMBannerHandlerEventType;

// Switch lookup table for BlazeGAMBannerHandlerEventType.
public abstract class GamBannerEventOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$banners$BlazeGAMBannerHandlerEventType;

    static {
        int[] is = new int[BlazeGAMBannerHandlerEventType.values().length];
        try {
            // Each assignment is guarded on its own, so a constant missing at run time leaves only
            // its own slot at 0.
            is[BlazeGAMBannerHandlerEventType.AD_LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BlazeGAMBannerHandlerEventType.AD_CLICKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BlazeGAMBannerHandlerEventType.AD_IMPRESSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$ads$banners$BlazeGAMBannerHandlerEventType = is;
    }
}
