/*
 * Drives the assign details screen from events. It calls the shared repository in viewModelScope
 * coroutines and publishes each stage as a new AssignDetailsState.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.PendingAssignsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AssignDetailsViewModel(private val repository: PendingAssignsRepository) : ViewModel() {
    private val _viewState = MutableStateFlow(AssignDetailsState())
    val viewState: StateFlow<AssignDetailsState> = _viewState

    fun onEvent(event: AssignDetailsEvents) {
        when (event) {
            is AssignDetailsEvents.LoadDetails -> viewModelScope.launch {
                // Loading replaces the whole state, so any earlier accept result or error is
                // dropped.
                _viewState.value = AssignDetailsState(details = AssignDetailsState.Details(isLoading = true))
                _viewState.value = try {
                    AssignDetailsState(details = AssignDetailsState.Details(data = repository.getAssignDetails(event.assignId)))
                } catch (e: Exception) {
                    // Any exception ends loading with its message as the error, and that message
                    // may be null.
                    AssignDetailsState(details = AssignDetailsState.Details(error = e.message))
                }
            }
            is AssignDetailsEvents.AcceptAssign -> viewModelScope.launch {
                // Accepting keeps the loaded details and replaces only the accept part.
                _viewState.value = _viewState.value.copy(accept = AssignDetailsState.Accept(isLoading = true))
                _viewState.value = _viewState.value.copy(accept = try {
                    // On success, the number of tickets in the accept response is stored.
                    AssignDetailsState.Accept(isAccepted = AssignDetailsState.Accepted(repository.acceptAssign(event.assignId)))
                } catch (e: Exception) {
                    // A missing message becomes an empty string, so error is still non-null and
                    // still marks a failure.
                    AssignDetailsState.Accept(error = e.message ?: "")
                })
            }
            // Runs synchronously, with no coroutine, and returns to the empty state.
            AssignDetailsEvents.Finish -> _viewState.value = AssignDetailsState()
            // Clears the whole accept part, so a success result is dropped along with an error.
            AssignDetailsEvents.OnCloseErrorMessage -> _viewState.value = _viewState.value.copy(accept = null)
        }
    }
}
