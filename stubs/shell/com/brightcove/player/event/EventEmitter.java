/*
 * Stand-in for the Brightcove player SDK (not served by a registry): hands each emitted event to the listeners of its
 * type; a responded event goes back to its listeners as answered.
 */
package com.brightcove.player.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final Context context;

    public EventEmitter(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The context of the player view that owns this emitter. */
    public Context getContext() {
        return context;
    }

    public int on(String type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) listeners.put(type, list = new ArrayList<>());
        list.add(listener);
        return list.size();
    }

    public void emit(String type) {
        emit(new Event(type));
    }

    public void emit(Event event) {
        List<EventListener> list = listeners.get(event.getType());
        if (list != null) for (EventListener l : new ArrayList<>(list)) l.processEvent(event);
    }

    public void respond(Event event) {
        event.getProperties().put("responded", true);
    }
}
