package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignOperation
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import kotlinx.parcelize.Parcelize

/** An assign already sent, as the tickets screen hands it to the sheet for editing. */
@Parcelize
data class AssignInProgressUI(
    val assignId: String?,
    val assignUrl: String?,
    val ownerTicket: TicketUI?,
    val ownerDependantTickets: List<TicketUI>?,
    val assignees: List<AssigneeUI>?
) : Parcelable {
    /**
     * Assignee data reduced to simple values and TicketUI: the contact as names, info and isPhone,
     * and the status as a single isAccepted flag.
     */
    @Parcelize
    data class AssigneeUI(
        val firstName: String,
        val lastName: String,
        val info: String,
        val isPhone: Boolean,
        val selectedTicket: TicketUI,
        val dependantTickets: List<TicketUI>?,
        val isAccepted: Boolean,
        val assignId: String,
        val assignUrl: String
    ) : Parcelable
}

/**
 * An overall assign operation exists only when assignId is set, and a missing assignUrl then
 * becomes an empty string; null ticket and assignee lists stay null instead of becoming empty.
 */
fun AssignInProgressUI.toDomain() = AssignInProgress(
    assignId?.let { AssignOperation(it, assignUrl.orEmpty()) },
    ownerTicket?.toDomain(),
    ownerDependantTickets?.map { it.toDomain() },
    assignees?.map {
        // isPhone false maps to MAIL and isAccepted false to PENDING, so only those four values
        // come back; each assignee always gets its own AssignOperation from its assignId and
        // assignUrl.
        Assignee(
            Contact(it.firstName, it.lastName, it.info, if (it.isPhone) Contact.Type.PHONE else Contact.Type.MAIL),
            it.selectedTicket.toDomain(),
            if (it.isAccepted) Assignee.Status.ACCEPTED else Assignee.Status.PENDING,
            it.dependantTickets?.map { t -> t.toDomain() },
            AssignOperation(it.assignId, it.assignUrl)
        )
    }
)
