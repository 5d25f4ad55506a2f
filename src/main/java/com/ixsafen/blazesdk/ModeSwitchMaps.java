/*
 * Builds, once at class load, the lookup from StateType ordinal to case number, stored in the one
 * public field.
 */
package com.ixsafen.blazesdk;

// Maps enum ordinals to the case indexes used by switch statements on StateType and ModeType.
public abstract class ModeSwitchMaps {

    public static final int[] $SwitchMap$com$blaze$blazesdk$StateType;

    static {
        int[] stateMapping = new int[StateType.values().length];
        try {
            // The order is reversed relative to ordinals: ordinal 1 maps to case 1 and ordinal 0
            // maps to case 2.
            stateMapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$StateType = stateMapping;

        int[] modeMapping = new int[ModeType.values().length];
        try {
            modeMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
