/*
 * Fetches, through the repository, the data for editing which tickets are assigned to a given
 * contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

internal class GetTicketsForAsigneeEditionUseCase(
    private val repository: AssignSenderRepository,
) {

    /**
     * Returns null whenever the repository does; no filtering happens here.
     */
    suspend operator fun invoke(contact: Contact): EditStep3? {
        return repository.getTicketsForAsigneeEditByContact(contact)
    }

}
