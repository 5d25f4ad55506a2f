/*
 * A single shared handler holds at most one listener. Each result sent goes to that listener right
 * away, or is dropped when no listener is set.
 */
package com.dranotix.tickets.event_tickets

enum class JumpToOrderOrEventResultType { SUCCESS, NETWORK_ERROR }

data class JumpToOrderOrEventResult(val type: JumpToOrderOrEventResultType, val message: String)

/** Tells the host how a jump to an order or event ended, once its tickets loaded or failed. */
object JumpToOrderEventDelegate {
    val handler = Handler()

    class Handler {
        var listener: ((JumpToOrderOrEventResult) -> Unit)? = null

        fun sendResponseMessage(result: JumpToOrderOrEventResult) {
            listener?.invoke(result)
        }
    }
}
