/*
 * Turns the pending-assigns result into the banner's ticket count. Error is only logged and
 * Loading is ignored, so in both cases the banner keeps its last count. Success replaces
 * ticketCount and keeps every other field of the current state.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.util.Log

internal suspend fun handlePendingAssignsResult(
    model: PendingAssignsBannerViewModel, result: Result<List<PendingAssign>>
) {
    when (result) {
        is Result.Error -> Log.e(
            "Pending assigns for banner",
            result.error.message ?: "error getting pending assigns"
        )
        is Result.Loading -> return
        is Result.Success -> {
            result.data.let {
                // Example: assigns with ticket counts 2 and 3 give ticketCount 5. An empty list
                // sets 0, which clears any earlier count.
                if (it.isNotEmpty())
                    // Reads viewState.value and emits a copy of it, so only ticketCount changes.
                    model._viewState.emit(
                        model.viewState.value.copy(
                            ticketCount = it.sumOf { assign -> assign.ticketCount }
                        )
                    ) else model._viewState.emit(
                    model.viewState.value.copy(
                        ticketCount = 0
                    )
                )
            }
        }
    }
}
