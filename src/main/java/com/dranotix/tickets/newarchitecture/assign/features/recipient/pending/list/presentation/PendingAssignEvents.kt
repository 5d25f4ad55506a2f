/*
 * The list's only event is a request to load the pending assigns.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

sealed class PendingAssignEvents {
    object GetPendingAssigns : PendingAssignEvents()
}
