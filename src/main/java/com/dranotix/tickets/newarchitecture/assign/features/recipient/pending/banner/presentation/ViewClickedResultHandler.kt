/*
 * Converts the result fetched after a banner click into a short-lived navigation signal in the
 * view state. On success it picks a target from how many pending assigns came back and emits it.
 * It then waits 500 ms and sets navigation back to Idle, so later copies of the state do not carry
 * the target again. Error is logged and Loading is skipped, so navigation stays unchanged in both
 * cases.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerState.Navigation
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerState.Navigation.Idle
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerState.Navigation.ToPendingAssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerState.Navigation.ToPendingAssignsList
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.delay

internal suspend fun handleViewClickedResult(
    model: PendingAssignsBannerViewModel, result: Result<List<PendingAssign>>
) {
    when (result) {
        is Result.Error -> {
            Log.e("Pending assigns for banner",
                result.error.message ?: "error getting pending assigns")
        }
        is Result.Loading -> return
        is Result.Success -> {
            with(result.data) {
                // An empty list yields Idle, so the click leads nowhere and the state is still
                // emitted and reset.
                val navigation: Navigation = if (!isNullOrEmpty()) {
                    // Example: a single assign goes straight to its details with its eventId,
                    // assignId and source. Two or more assigns go to the list.
                    when (this.size) {
                        1 -> first().let {
                            ToPendingAssignDetails(
                                it.eventId,
                                it.assignId,
                                it.source
                            )
                        }
                        else -> ToPendingAssignsList
                    }

                } else Idle

                // Copies the current state so that only navigation changes.
                model._viewState.emit(
                    model.viewState.value.copy(
                        navigation = navigation
                    )
                )

                // This wait suspends the handler. If collectLatest in onEventAction receives a new
                // result during it, the reset below is cancelled.
                delay(500)

                // Reset navigation back to idle after the short delay
                model._viewState.emit(
                    model.viewState.value.copy(
                        navigation = Idle
                    )
                )
            }

        }
    }
}
