/*
 * Stand-in for the Brightcove player SDK (not served by a registry): a listener of one event type.
 */
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
