/*
 * Pairs a ticket id and dependant flag with the edit action applied to it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class TicketForEditEntity(val id: String, val dependant: Boolean, val action: Action) {
    enum class Action {
        Assigned,
        Added,
        Removed
    }
}
