/*
 * Dispatches pending-assign events; a fetch request streams results from getPendingAssigns into
 * collectPendingAssignResult.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PendingAssignsViewModel.handlePendingAssignEvent(event: PendingAssignEvents) {
    when(event){
        // collectLatest suspends until the flow ends and cancels unfinished handling when a newer
        // result arrives.
        PendingAssignEvents.GetPendingAssigns ->
            getPendingAssigns(false).collectLatest { result ->
                collectPendingAssignResult(result)
            }
    }
}
