/*
 * Reduces a TmEvent to the fields needed elsewhere, taking hostEventId for HOST sources and
 * mArchticsEventId otherwise, and keeping tapEventId only for series children.
 */
package com.dranotix.tickets.eventlist

internal data class ShortEvent(private val event: TmxEventListResponseBody.TmEvent) {
    val source: EventSource? = event.source
    val eventId = if (source == EventSource.HOST) event.hostEventId else event.mArchticsEventId
    val isChild: Boolean = event.isSeriesChild()
    val tapEventId = if (isChild) event.tapEventId else null
    val hostOrders: List<TmxEventListResponseBody.HostOrder>? = event.hostOrders
}
