package com.belravel.common.android.bus.events;

/**
 * Posted when a new unread-message count is known.
 */
public class BadgeCountAvailableEvent {

}
