/*
 * Hosts the assign screens in one Compose navigation graph that starts on the pending-transfers
 * list and also holds the assign details screen. Each screen gets its view model from
 * AssignInjector and a navigator bound to the shared NavController. When the launching intent
 * carries an event id, an assign id and a source, the activity goes straight to the details
 * screen.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.core.navigation.AssignDetailsNavigatorImpl
import com.dranotix.tickets.newarchitecture.assign.core.navigation.PendingAssignsNavigatorImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsRoutes
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.assignDetailsNavGraph
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.navigation.pendingTransfersNavGraph

@OptIn(ExperimentalMaterial3Api::class)
class AssignActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()

            NavHost(
                navController = navController,
                startDestination = "pending_transfers",
            ) {
                // The list view model is requested from AssignInjector at the point the graph is
                // built, unlike the details view model below.
                pendingTransfersNavGraph(
                    viewModel = AssignInjector.getPendingAssignsListViewModel(),
                    navigator = PendingAssignsNavigatorImpl(navController = navController),
                )

                // Wrapping the details view model in lazy means it is only created when the
                // details graph first reads it. If getPSDKBridge returns null, jumpToEventsScreen
                // does nothing.
                assignDetailsNavGraph(
                    viewModel = lazy { AssignInjector.getAssignDetailsViewModel() },
                    navigator = AssignDetailsNavigatorImpl(
                        this@AssignActivity,
                        navController,
                        jumpToEventsScreen = { assignInProgress ->
                            AssignInjector.getPSDKBridge()
                                ?.openTicketsScreenByEvent(assignInProgress)
                        }
                    ),
                )
            }

            // This runs after NavHost inside the same composition, so the graph is already set
            // when the deep-link navigation fires.
            navigateToAssignDetailsIfExtrasPresent(intent, navController)
        }
    }

    private fun navigateToAssignDetailsIfExtrasPresent(intent: Intent, navController: NavController) {
        val eventId = intent.getStringExtra("eventId")
        val assignId = intent.getStringExtra("assignId")
        val source = intent.getStringExtra("source")
        // All three extras are required. If any one is missing, no navigation happens and the list
        // stays on screen.
        if (eventId != null && assignId != null && source != null) {
            navController.navigate(AssignDetailsRoutes.getAssignDetailsRoute(eventId, assignId, source)) {
                // Popping up to the start destination with inclusive = true removes the list from
                // the back stack, so back from a deep-linked details screen does not land on the
                // list.
                popUpTo(navController.graph.startDestinationId) { inclusive = true }
            }
        }
    }
}
