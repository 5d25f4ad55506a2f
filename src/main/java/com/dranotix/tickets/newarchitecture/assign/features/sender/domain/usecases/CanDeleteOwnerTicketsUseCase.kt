/*
 * Use case that checks the owner's ticket and its dependants together for any scan.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/** The owner's tickets can be given back while none of them has been scanned. */
internal class CanDeleteOwnerTicketsUseCase(private val repository: AssignSenderRepository) {
    /**
     * A missing owner ticket and null dependants both count as empty. none returns true on an
     * empty list, so with no owner tickets at all the answer is true.
     */
    suspend operator fun invoke(): Boolean =
        (listOfNotNull(repository.getOwnerTicket()) + repository.getOwnerDependants().orEmpty()).none { it.isScanned }
}
