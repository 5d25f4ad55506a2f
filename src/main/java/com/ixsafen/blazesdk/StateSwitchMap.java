package com.ixsafen.blazesdk;

// Maps enum ordinals to the case indexes used by switch statements on StateType.
public abstract class StateSwitchMap {

    public static final int[] $SwitchMap$com$blaze$blazesdk$StateType;

    static {
        // Ordinal 1 maps to case 1 and ordinal 0 to case 2, so the switch tests the second
        // constant first.
        int[] mapping = new int[StateType.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$StateType = mapping;
    }
}
