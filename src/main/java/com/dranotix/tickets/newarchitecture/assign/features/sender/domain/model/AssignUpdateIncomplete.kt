/*
 * Gives two outcomes of an incomplete assign update: reassigning to the original recipient failed,
 * or it succeeded with the given contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

sealed class AssignUpdateIncomplete {
    object ReassignToOriginalRecipientFailed : AssignUpdateIncomplete()
    data class ReassignToOriginalRecipientSuccess(val contact: Contact) : AssignUpdateIncomplete()
}
