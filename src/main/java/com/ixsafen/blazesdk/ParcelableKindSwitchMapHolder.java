/*
 * Builds a lookup table for a switch on ParcelableKind, indexed by constant ordinal and holding a
 * case number. Six ordinals get cases 1 to 6; every other slot stays 0, which such a switch treats
 * as no matching case.
 */
package com.ixsafen.blazesdk;

import android.os.Parcelable;

public abstract class ParcelableKindSwitchMapHolder {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ParcelableKind;

    static {
        // Sized to the number of constants so each ordinal has a slot; each write sits in its own
        // try, so a NoSuchFieldError in one leaves the others filled.
        int[] is = new int[ParcelableKind.values().length];
        try {
            Parcelable.Creator<ParcelableKind> creator = ParcelableKind.CREATOR;
            is[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ParcelableKind> creator = ParcelableKind.CREATOR;
            is[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ParcelableKind> creator = ParcelableKind.CREATOR;
            is[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ParcelableKind> creator = ParcelableKind.CREATOR;
            is[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ParcelableKind> creator = ParcelableKind.CREATOR;
            is[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<ParcelableKind> creator = ParcelableKind.CREATOR;
            is[8] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$ParcelableKind = is;
    }
}
