/*
 * Where an event's tickets come from; the pages branch on it for modules, sign-in and how secured
 * entry is shown.
 */
package com.dranotix.tickets.eventlist

enum class EventSource {
    HOST, ARCHTICS, MICROFLEX, THIRD_PARTY, THIRD_PARTY_PRIMARY, THIRD_PARTY_AGENT, SPORTXR
}
