/*
 * Holds the app-wide list of modes and the current mode in static state. Replacing the list always
 * posts a ModeUpdateRxEvent on the bus named MODE_UPDATE_BUS, and changing the current mode posts
 * one on request, so listeners can re-read the state.
 */
package com.belravel.common.android.mode;

import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.util.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's modes and the current one; changes are posted on the MODE_UPDATE_BUS bus.
 */
public class ModeManager {
    /** The screen that switches the app to another mode. */
    public interface OnModeSwitchListener {
        void onModeSwitched(Mode mode, String featureUrl);
    }

    private static final List<Mode> MODES = new ArrayList<>();
    private static Mode currentMode;

    public static List<Mode> getModes() {
        // Returns the live list, not a copy, so a later setModes changes what earlier callers
        // hold.
        return MODES;
    }

    public static void setModes(List<Mode> modes) {
        MODES.clear();
        MODES.addAll(modes);
        RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new ModeUpdateRxEvent());
    }

    public static Mode getCurrentMode() {
        return currentMode;
    }

    /**
     * Pass notify false to switch modes without waking bus listeners.
     */
    public static void setCurrentMode(Mode mode, boolean notify) {
        currentMode = mode;
        if (notify) RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new ModeUpdateRxEvent());
    }
}
