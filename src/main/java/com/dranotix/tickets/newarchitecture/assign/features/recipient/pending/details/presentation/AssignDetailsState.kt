/*
 * Details screen state in two independent parts, loading and accepting. A null part means that
 * action has not started. Otherwise the part is loading, holds a result, or holds an error.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

data class AssignDetailsState(val details: Details? = null, val accept: Accept? = null) {
    data class Details(val data: AssignDetails? = null, val error: String? = null, val isLoading: Boolean = false)
    data class Accept(val isAccepted: Accepted? = null, val error: String? = null, val isLoading: Boolean = false)
    data class Accepted(val ticketsCount: Int)
}
