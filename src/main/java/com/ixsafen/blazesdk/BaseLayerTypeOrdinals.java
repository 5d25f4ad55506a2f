/*
 * Builds, once at class load, an array indexed by BaseLayerType ordinal. VIDEO maps to 1, IMAGE
 * maps to 2, and any other constant stays 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType;

/**
 * Switch case indices for {@link BaseLayerType} values.
 */
public abstract class BaseLayerTypeOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BaseLayerType;

    static {
        int[] indices = new int[BaseLayerType.values().length];
        // Each NoSuchFieldError catch lets initialization finish if that constant is absent from
        // the loaded enum, leaving its slot at 0.
        try {
            indices[BaseLayerType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[BaseLayerType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BaseLayerType = indices;
    }
}
