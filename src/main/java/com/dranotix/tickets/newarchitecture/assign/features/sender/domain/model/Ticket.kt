/*
 * Domain ticket with a transfer status and a status, each AVAILABLE or INELIGIBLE, and whether it
 * has been scanned.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Ticket(
    val id: String,
    val title: String,
    val transferStatus: Status,
    val status: Status,
    val isScanned: Boolean = false,
    val isArchtics: Boolean
) {
    enum class Status { AVAILABLE, INELIGIBLE }
}
