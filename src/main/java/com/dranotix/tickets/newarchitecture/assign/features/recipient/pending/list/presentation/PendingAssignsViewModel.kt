/*
 * The list view model keeps the shown assigns in a StateFlow and hands each event to
 * handlePendingAssignEvent in its own viewModelScope coroutine.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.PendingAssignsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PendingAssignsViewModel(private val repository: PendingAssignsRepository) : ViewModel() {
    internal val _viewState = MutableStateFlow(PendingAssignsState())
    val viewState: StateFlow<PendingAssignsState> = _viewState

    /**
     * Returns the repository flow uncollected. With refresh false it emits the cached list, if
     * any, after Loading and makes no request.
     */
    fun getPendingAssigns(refresh: Boolean) = repository.getPendingAssigns(refresh)

    fun onEvent(event: PendingAssignEvents) {
        viewModelScope.launch { handlePendingAssignEvent(event) }
    }
}
