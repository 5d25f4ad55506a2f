/*
 * Navigation actions the assign details screen can request.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation

interface AssignDetailsNavigator {
    fun close()
    fun toMyTicketsScreen(eventId: String)
    fun goToLearnMore(url: String)
}
