/*
 * Declares what the event list presenter can ask its screen to do. It can show events as a flat
 * list or as grouped EventsData, toggle progress, report errors, and show banners, the empty
 * screen or the expired-session state. It can also load invites or reset the screen.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.event_tickets.EventsData

interface TmxEventListContract {
    interface View {
        fun displayData(eventInfos: List<TmxEventListModel.EventInfo>)
        fun displayData(eventsData: EventsData)
        fun displayProgress(displayProgress: Boolean)
        fun reportError(isEmpty: Boolean, statusCode: Int, error: String?)
        fun displayEmptyScreen()
        fun displayErrorBanner(errorType: ErrorBannerHelper.ErrorType, statusCode: Int, repeated: Boolean, callback: () -> Unit)
        fun displayErrorBanner(line1: String, line2: String, codeError: Double, buttonType: TmxSnackbar.ButtonType, vShift: Int)
        fun loadInvites(isEventsEmpty: Boolean)
        fun showExpiredSession()
        fun reset()
    }
}
