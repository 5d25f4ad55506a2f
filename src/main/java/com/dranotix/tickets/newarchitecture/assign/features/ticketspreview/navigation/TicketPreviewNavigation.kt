/*
 * Lists the screens a ticket preview can open, for the caller that owns navigation to implement.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation

interface TicketPreviewNavigation {
    fun openBarcodeScreen()
    fun openAssignFlow()
    fun openTicketDetailsScreen()
}
