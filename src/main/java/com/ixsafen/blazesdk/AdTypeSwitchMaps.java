/*
 * Builds three lookup arrays, one per ad-related enum, that turn a constant's ordinal into a small
 * case number starting at 1. Each array is sized from the enum's values(), filled once in the
 * static initializer and then published through a final static field, so readers index it with
 * ordinal() and switch on the result. A slot that is never set stays 0, which matches no case.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType;
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeStoriesAdsConfigType;
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType;

// Maps enum ordinals to the case indexes used by switch statements on the ad types.
public abstract class AdTypeSwitchMaps {

    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$custom_native$models$BlazeStoriesAdsConfigType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$custom_native$models$BlazeMomentsAdsConfigType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$models$ui$AdInfoType;

    static {
        int[] storiesMapping = new int[BlazeStoriesAdsConfigType.values().length];
        try {
            // Each write is wrapped on its own, so a constant that can't be resolved at run time
            // (NoSuchFieldError) leaves only its own slot at 0, and the remaining entries are
            // still filled.
            storiesMapping[BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            storiesMapping[BlazeStoriesAdsConfigType.EVERY_X_STORIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            storiesMapping[BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            storiesMapping[BlazeStoriesAdsConfigType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Example: a config of type FIXED_PAGES_INDEX reads this array at its ordinal and gets 3.
        $SwitchMap$com$blaze$blazesdk$ads$custom_native$models$BlazeStoriesAdsConfigType = storiesMapping;

        int[] momentsMapping = new int[BlazeMomentsAdsConfigType.values().length];
        try {
            momentsMapping[BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            momentsMapping[BlazeMomentsAdsConfigType.EVERY_X_MOMENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            momentsMapping[BlazeMomentsAdsConfigType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$ads$custom_native$models$BlazeMomentsAdsConfigType = momentsMapping;

        int[] adInfoMapping = new int[AdInfoType.values().length];
        try {
            adInfoMapping[AdInfoType.IMA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            adInfoMapping[AdInfoType.CUSTOM_NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$ads$models$ui$AdInfoType = adInfoMapping;
    }
}
