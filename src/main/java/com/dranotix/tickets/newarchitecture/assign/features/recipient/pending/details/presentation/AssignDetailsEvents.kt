/*
 * Events the details view model handles: load an assign, accept it, reset the state, and dismiss
 * an accept error.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

sealed class AssignDetailsEvents {
    data class LoadDetails(val isArchtics: Boolean, val eventId: String, val assignId: String) : AssignDetailsEvents()
    data class AcceptAssign(val isArchtics: Boolean, val eventId: String, val assignId: String) : AssignDetailsEvents()
    object Finish : AssignDetailsEvents()
    object OnCloseErrorMessage : AssignDetailsEvents()
}
