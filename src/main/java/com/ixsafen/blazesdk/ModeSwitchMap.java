/*
 * Holds a table, indexed by ModeDto ordinal, that gives case numbers 1 to 4 to the first four
 * constants.
 */
package com.ixsafen.blazesdk;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ModeDto;

    static {
        // Slots are filled by fixed index 0 to 3, not by the ordinal of a named constant. Any
        // constant past the fourth therefore reads 0.
        int[] modes = new int[ModeDto.values().length];
        try {
            modes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modes[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$ModeDto = modes;
    }
}
