/*
 * Holds the domain form of a ticket's assign block, built by AssignSecureTicket.toEntity. Type
 * holds the role, and only a Sender carries an assignee, an assign type and a status.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

/** A ticket's part in an assign: received from someone, or sent by this member (to itself or another). */
data class AssignEntity(val type: Type) {
    sealed class Type {
        data class Receiver(val isDependant: Boolean) : Type()
        data class Sender(val assignType: String, val assignee: Assignee, val isDependant: Boolean, val status: STATUS) : Type()
    }

    data class Assignee(val firstName: String, val lastName: String, val email: String?, val phone: String?)

    enum class STATUS { AVAILABLE, NOT_AVAILABLE, PENDING, ACCEPTED, SCANNED }
}
