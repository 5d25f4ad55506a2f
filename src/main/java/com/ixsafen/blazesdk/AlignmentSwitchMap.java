/*
 * Builds the lookup from AlignmentType ordinal to case number used when switching on an alignment,
 * fixed once at class load.
 */
package com.ixsafen.blazesdk;

// Maps enum ordinals to the case indexes used by switch statements on AlignmentType.
public abstract class AlignmentSwitchMap {

    public static final int[] $SwitchMap$com$blaze$blazesdk$AlignmentType;

    static {
        int[] mapping = new int[AlignmentType.values().length];
        try {
            // Slots are written by position rather than through ordinal(), so ordinal n maps to
            // case n + 1; for example, ordinal 2 gives 3.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$AlignmentType = mapping;
    }
}
