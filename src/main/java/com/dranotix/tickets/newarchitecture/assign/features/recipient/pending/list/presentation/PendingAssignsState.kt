/*
 * List screen state: the pending assigns to show, empty until a load fills it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

data class PendingAssignsState(val pendingAssigns: List<PendingAssign> = emptyList())
