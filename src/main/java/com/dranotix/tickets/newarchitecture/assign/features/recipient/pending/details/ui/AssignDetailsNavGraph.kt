/*
 * Registers the destination for pending assign details: it reads the event ID, assign ID and
 * source from the route and passes them, with the lazily created view model and the navigator, to
 * the details screen.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel

@ExperimentalMaterial3Api
internal fun NavGraphBuilder.assignDetailsNavGraph(
    viewModel: Lazy<AssignDetailsViewModel>,
    navigator: AssignDetailsNavigator,
) {
    composable("assign_details/{eventId}/{assignId}/{source}") {
        val arguments = it.arguments
        // The screen is composed only when both IDs are present. A missing source is allowed and
        // means the non-ARCHTICS path, because comparing null with "ARCHTICS" gives false.
        if (arguments != null && (arguments.getString("eventId") != null)
            && (arguments.getString("assignId") != null)
        ) {
            AssignDetailsScreen(
                arguments.getString("source") == "ARCHTICS",
                arguments.getString("eventId") ?: "",
                arguments.getString("assignId") ?: "",
                viewModel.value, navigator
            )
        }
    }
}
