package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/**
 * Holds an assign operation's id and url, plus a status that defaults to null.
 */
data class AssignOperationEntity(
    val id: String,
    val url: String,
    val status: String? = null
)
