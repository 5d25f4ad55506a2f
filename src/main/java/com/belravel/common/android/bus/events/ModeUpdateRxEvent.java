package com.belravel.common.android.bus.events;

/**
 * Posted on the MODE_UPDATE_BUS bus when the app's mode changes.
 */
public class ModeUpdateRxEvent {

}
