package com.ixsafen.blazesdk;

// Maps enum ordinals to the case indexes used by switch statements on PagerEvent.
public abstract class PagerEventSwitchMap {

    public static final int[] $SwitchMap$com$blaze$blazesdk$PagerEvent;

    static {
        // Ordinals 0 and 1 map to cases 1 and 2.
        int[] mapping = new int[PagerEvent.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$PagerEvent = mapping;
    }
}
