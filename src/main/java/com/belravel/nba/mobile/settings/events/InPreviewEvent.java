package com.belravel.nba.mobile.settings.events;

/**
 * Posted on the bus when preview mode is switched on or off.
 */
public class InPreviewEvent {
}
