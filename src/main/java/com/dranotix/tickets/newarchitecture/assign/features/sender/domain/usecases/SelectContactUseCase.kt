/*
 * Forwards the contact to the repository's selectContact and returns its result; this class keeps
 * no state, so the selection lives in the repository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

internal class SelectContactUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(contact: Contact) = repository.selectContact(contact)
}
