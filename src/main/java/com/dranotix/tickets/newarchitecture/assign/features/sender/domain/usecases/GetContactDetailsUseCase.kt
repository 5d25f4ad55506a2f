/*
 * Hands a contact Uri to the repository and suspends until it resolves into ContactDetails; any
 * failure of the lookup reaches the caller unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails

internal class GetContactDetailsUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(contactUri: Uri): ContactDetails = repository.getContactDetails(contactUri)
}
