/*
 * Gson model of a secure ticket's assign block that toEntity turns into AssignEntity, with
 * defaults in place of missing fields.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity

/** The assign block of a secure ticket: the member's role in it and, for a sender, to whom and how far it went. */
data class AssignSecureTicket(
    @SerializedName("role") val role: String?,
    @SerializedName("assign_type") val assignType: String?,
    @SerializedName("is_dependant") val isDependant: Boolean = false,
    @SerializedName("status") val status: String?,
    @SerializedName("assignee") val assignee: Assignee?,
) : Serializable {
    data class Assignee(
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("phone") val phone: String?,
    ) : Serializable

    /**
     * Any role other than exactly "RECEIVER", including null, becomes a Sender. Null names become
     * empty strings, while email and phone stay nullable. The status must match an enum name
     * exactly, so "pending" or null both fall back to AVAILABLE.
     */
    fun toEntity() = AssignEntity(
        if (role == "RECEIVER") AssignEntity.Type.Receiver(isDependant)
        else AssignEntity.Type.Sender(
            assignType.orEmpty(),
            AssignEntity.Assignee(assignee?.firstName.orEmpty(), assignee?.lastName.orEmpty(), assignee?.email, assignee?.phone),
            isDependant,
            AssignEntity.STATUS.entries.firstOrNull { it.name == status } ?: AssignEntity.STATUS.AVAILABLE
        )
    )
}
