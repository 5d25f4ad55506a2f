/*
 * The closed set of states that drive the event list screen: loaded data, tab counts, per-tab
 * lists or empty markers, alert messages, error banners and refresh requests. Because the class is
 * sealed, a when over it can be exhaustive, so adding a state forces every consumer to handle it.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.eventlist.TmxEventListModel

sealed class EventListState {
    /**
     * Carries both tabs' data at once, unlike the per-tab states below.
     */
    data class EventsLoaded(val events: EventsData) : EventListState()
    data class EventTabCounters(val upcomingCount: Int, val pastCount: Int) : EventListState()
    data class UpcomingEvents(val events: List<TmxEventListModel.EventInfo>) : EventListState()
    data class PastEvents(val events: List<TmxEventListModel.EventInfo>) : EventListState()
    object NoUpcomingEvents : EventListState()
    object NoPastEvents : EventListState()
    data class ProcessTMXAlertMessages(val messages: List<TmxAlertMessageResponseObject>) : EventListState()
    /**
     * The callback is a lambda, so equality of this data class compares it by reference; two
     * banners with the same fields but different callbacks are not equal.
     */
    data class DisplayErrorBanner(
        val errorType: ErrorBannerHelper.ErrorType,
        val statusCode: Int,
        val repeated: Boolean,
        val callback: () -> Unit
    ) : EventListState()
    data class DisplayLongErrorBanner(
        val line1: String,
        val line2: String,
        val codeError: Double,
        val buttonType: TmxSnackbar.ButtonType,
        val vShift: Int
    ) : EventListState()
    data class RefreshRequested(val force: Boolean) : EventListState()
}
