/*
 * Lists the screens the sender flow can leave for; each implementation decides how they open.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

interface AssignSenderNavigator {
    fun toMyTicketsScreen()
    fun toFaqs()
    fun toTransferFlow()
    fun toManageTickets(eventId: String)
}
