/*
 * Pairs the upcoming and past event data so both tabs can be delivered together, as
 * EventListState.EventsLoaded does. Neither value is checked for null.
 */
package com.dranotix.tickets.event_tickets;

public class EventsData {
    private final EventData upcomingEvents;
    private final EventData pastEvents;

    public EventsData(EventData upcomingEvents, EventData pastEvents) {
        this.upcomingEvents = upcomingEvents;
        this.pastEvents = pastEvents;
    }

    public EventData getUpcomingEvents() {
        return upcomingEvents;
    }

    public EventData getPastEvents() {
        return pastEvents;
    }
}
