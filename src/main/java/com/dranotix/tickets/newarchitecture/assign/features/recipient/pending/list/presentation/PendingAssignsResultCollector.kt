/*
 * Turns each fetch result into view state: success replaces the pending assigns list in the
 * emitted state, errors are only logged, and loading changes nothing, so the previous list stays
 * on screen.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.util.Log

internal suspend fun PendingAssignsViewModel.collectPendingAssignResult(
    result: Result<List<PendingAssign>>
) {
    when(result){
        Result.Loading -> {
            // Nothing to show while loading
        }
        is Result.Success -> {
            // copy keeps every other view-state field; an empty list still replaces the old one.
            val newViewState = viewState.value.copy(pendingAssigns = result.data)
            _viewState.emit(newViewState)
        }
        is Result.Error -> {
            Log.e("Pending assigns for banner", result.error.message ?: "error getting pending assigns")
        }
    }
}
