/*
 * Registers the pending transfers screen as a navigation destination under the route
 * "pending_transfers". The view model and navigator passed in are the same instances handed to the
 * screen each time the destination is composed, so their state is not scoped to the destination's
 * back stack entry.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransfersScreen

fun NavGraphBuilder.pendingTransfersNavGraph(
    viewModel: PendingAssignsViewModel,
    navigator: PendingAssignsNavigator
) {
    // A route renamed here must also be renamed wherever navigation targets it.
    composable("pending_transfers") {
        PendingTransfersScreen(
            viewModel = viewModel,
            navigator = navigator
        )
    }
}
