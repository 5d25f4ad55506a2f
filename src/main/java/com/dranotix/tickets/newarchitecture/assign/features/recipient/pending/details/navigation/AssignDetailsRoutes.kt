/*
 * Builds the details route by joining the three values as path segments; for example E1, A2 and
 * app give assign_details/E1/A2/app.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation

object AssignDetailsRoutes {
    fun getAssignDetailsRoute(eventId: String, assignId: String, source: String) = "assign_details/$eventId/$assignId/$source"
}
