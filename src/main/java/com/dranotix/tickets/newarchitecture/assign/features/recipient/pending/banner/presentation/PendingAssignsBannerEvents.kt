/*
 * Events the pending-assigns banner's view model accepts: a request to fetch and a tap on the
 * banner.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

sealed class PendingAssignsBannerEvents {
    object GetPendingAssigns : PendingAssignsBannerEvents()
    object ViewClicked : PendingAssignsBannerEvents()
}
