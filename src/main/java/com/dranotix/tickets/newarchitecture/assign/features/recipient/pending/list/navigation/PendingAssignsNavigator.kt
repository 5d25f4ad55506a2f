/*
 * Navigation actions the pending-assigns list can request: open one assign or leave.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation

interface PendingAssignsNavigator {
    fun toAssignDetails(eventId: String, assignId: String, source: String)
    fun close()
}
