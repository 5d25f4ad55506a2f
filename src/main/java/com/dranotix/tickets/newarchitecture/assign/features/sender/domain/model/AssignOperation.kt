/*
 * Domain form of a sent assign operation: its id and url.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class AssignOperation(val id: String, val url: String)
