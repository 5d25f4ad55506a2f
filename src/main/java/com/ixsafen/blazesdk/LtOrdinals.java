/*
 * Builds an array indexed by ContentKind ordinal that numbers seven switch cases from 1 to 7. It
 * uses fixed ordinals rather than constant names.
 */
package com.ixsafen.blazesdk;

import android.os.Parcelable;

// Switch lookup table for ContentKind; reading CREATOR forces the enum to initialize.
public abstract class LtOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$lt;

    static {
        // The size comes from values(), so ordinals 0 to 6 must all exist. With fewer constants
        // this throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches do not
        // handle.
        int[] is = new int[ContentKind.values().length];
        try {
            Parcelable.Creator<ContentKind> creator = ContentKind.CREATOR;
            // Ordinal 3 gets case 1 and ordinal 2 gets case 2. The assignments run in case order,
            // not in ordinal order.
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ContentKind> creator = ContentKind.CREATOR;
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ContentKind> creator = ContentKind.CREATOR;
            // Ordinals 0, 1, 4, 5 and 6 then take cases 3 to 7, so every slot from 0 to 6 ends up
            // nonzero.
            is[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ContentKind> creator = ContentKind.CREATOR;
            is[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ContentKind> creator = ContentKind.CREATOR;
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ContentKind> creator = ContentKind.CREATOR;
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ContentKind> creator = ContentKind.CREATOR;
            is[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$lt = is;
    }
}
