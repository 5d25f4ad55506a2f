/*
 * Dispatches a banner event to the view model by calling getPendingAssigns with a different flag
 * per event and passing each emitted result to its own handler. collectLatest suspends until the
 * flow completes, and a new emission cancels the handler still running for the previous one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerEvents.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerEvents.ViewClicked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.onEventAction(
    event: PendingAssignsBannerEvents,
    model: PendingAssignsBannerViewModel
) = when (event) {
    GetPendingAssigns -> model
        .getPendingAssigns(true)
        .collectLatest { handlePendingAssignsResult(model, it) }
    // Because this path also uses collectLatest, a fresh result cancels any pending delay in
    // handleViewClickedResult before it resets navigation to Idle.
    ViewClicked -> model
        .getPendingAssigns(false)
        .collectLatest { handleViewClickedResult(model, it) }
}
