/*
 * States of the invite acceptance screen; Error carries the failure's message, which is empty when
 * there was none.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

sealed class EventDetailsScreenState {
    object Idle : EventDetailsScreenState()
    object Loading : EventDetailsScreenState()
    object Accepted : EventDetailsScreenState()
    data class Error(val errorMsg: String) : EventDetailsScreenState()
}
