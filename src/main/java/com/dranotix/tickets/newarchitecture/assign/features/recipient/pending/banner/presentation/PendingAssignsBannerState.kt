/*
 * Banner state: the ticket count to show and a navigation target that starts as Idle.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

data class PendingAssignsBannerState(
    val ticketCount: Int = 0,
    val navigation: Navigation = Navigation.Idle
) {
    /**
     * Where the banner asks to go next; the details target carries the three values the details
     * route needs.
     */
    sealed class Navigation {
        object Idle : Navigation()
        object ToPendingAssignsList : Navigation()
        data class ToPendingAssignDetails(val eventId: String, val assignId: String, val source: String) : Navigation()
    }
}
