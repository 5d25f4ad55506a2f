/*
 * Receives calls from the ticket action web pages and forwards each as an event to
 * MoreTicketActionsFlow.
 */
package com.dranotix.tickets.moreticketactions

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The bridge the ticket action pages call: a transfer or sale started, done, or done with a link to open. */
class MoreTicketActionsJSInterface(private val activity: AppCompatActivity) {

    /** A text message the page asks the app to send. */
    data class SmsData(val phoneNumber: String, val message: String)

    @JavascriptInterface
    fun transferSellStarted() = dispatch(MoreTicketActionsEvent.OnTransferSellStarted)

    @JavascriptInterface
    fun close() = dispatch(MoreTicketActionsEvent.OnClose)

    @JavascriptInterface
    fun closeWithDeeplink(deeplink: String) = dispatch(MoreTicketActionsEvent.OnCloseWithDeeplink(deeplink))

    /**
     * Bridge methods are called off the main thread, so the suspending emit runs in a coroutine on
     * the activity's lifecycle scope; once the activity is destroyed that scope is cancelled and
     * later calls emit nothing.
     */
    private fun dispatch(event: MoreTicketActionsEvent) {
        activity.lifecycleScope.launch { MoreTicketActionsFlow.dispatch(event) }
    }
}
