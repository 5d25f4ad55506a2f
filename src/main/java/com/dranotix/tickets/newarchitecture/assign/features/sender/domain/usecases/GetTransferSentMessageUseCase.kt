/*
 * Chooses the confirmation message shown after a ticket transfer: a fixed one for updates, or one
 * naming the latest assignee for new assignments.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

internal class GetTransferSentMessageUseCase(
    private val repository: AssignSenderRepository,
) {
    sealed class TransferSentMessage {
        data class NewAssign(
            val contactType: Contact.Type?,
            val contactName: String,
        ) : TransferSentMessage()

        object UpdatedAssign : TransferSentMessage()
    }

    suspend operator fun invoke(isUpdate: Boolean = false): TransferSentMessage {
        if (isUpdate) {
            return TransferSentMessage.UpdatedAssign
        } else {
            // The last assignee is used; a null or empty list, or a missing contact, leaves it
            // null.
            val assignee = repository.getAssignees()?.lastOrNull()?.contact
            val name = assignee?.let { "${it.firstName} ${it.lastName}" }
            // Without one, the name becomes "-" and the type null.
            return TransferSentMessage.NewAssign(assignee?.type, name ?: "-")
        }
    }

}
