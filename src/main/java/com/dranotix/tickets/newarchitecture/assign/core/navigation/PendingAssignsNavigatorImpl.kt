/*
 * Sends the pending-assigns list's navigation requests to a NavHostController. Opening an assign
 * builds a details route string and navigates to it. Closing finishes the hosting Activity.
 */
package com.dranotix.tickets.newarchitecture.assign.core.navigation

import android.app.Activity
import androidx.navigation.NavHostController
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsRoutes
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator

class PendingAssignsNavigatorImpl(private val navController: NavHostController) : PendingAssignsNavigator {
    override fun toAssignDetails(eventId: String, assignId: String, source: String) {
        navController.navigate(AssignDetailsRoutes.getAssignDetailsRoute(eventId, assignId, source))
    }

    /**
     * Finishes the context only when it is an Activity; otherwise the call does nothing.
     */
    override fun close() {
        (navController.context as? Activity)?.finish()
    }
}
