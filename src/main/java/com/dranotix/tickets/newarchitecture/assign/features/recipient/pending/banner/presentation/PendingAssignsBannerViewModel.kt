/*
 * The banner's view model keeps its state in a StateFlow and hands each event, together with
 * itself, to onEventAction.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.PendingAssignsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PendingAssignsBannerViewModel(private val repository: PendingAssignsRepository) : ViewModel() {
    internal val _viewState = MutableStateFlow(PendingAssignsBannerState())
    val viewState: StateFlow<PendingAssignsBannerState> = _viewState

    /**
     * Returns the repository flow without collecting it. With refresh false and a list fetched
     * earlier, that list is emitted after Loading and no request is made.
     */
    fun getPendingAssigns(refresh: Boolean) = repository.getPendingAssigns(refresh)

    fun onEvent(event: PendingAssignsBannerEvents) {
        // Each event runs in its own coroutine on viewModelScope, so handling stops when the view
        // model is cleared and two events may overlap.
        viewModelScope.launch { onEventAction(event, this@PendingAssignsBannerViewModel) }
    }
}
