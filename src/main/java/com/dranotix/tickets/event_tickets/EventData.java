/*
 * Holds one list of events. The reference is stored as given, so the caller and this holder share
 * the same list.
 */
package com.dranotix.tickets.event_tickets;

import com.dranotix.tickets.eventlist.TmxEventListModel;

import java.util.List;

public class EventData {
    private final List<TmxEventListModel.EventInfo> events;

    public EventData(List<TmxEventListModel.EventInfo> events) {
        this.events = events;
    }

    public List<TmxEventListModel.EventInfo> getEvents() {
        return events;
    }
}
