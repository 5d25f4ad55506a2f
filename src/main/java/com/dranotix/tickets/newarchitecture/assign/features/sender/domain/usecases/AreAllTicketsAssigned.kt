/*
 * True when the repository reports no untaken tickets; an empty untaken list means every ticket
 * has a taker.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class AreAllTicketsAssigned(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(): Boolean = repository.getUntakenTickets().isEmpty()
}
