/*
 * statusCode and description are aliases that read errorCode and errorMessage.
 */
package com.dranotix.tickets.common

/** A failed tickets call: the HTTP status (or another code) and its message. */
data class ErrorResponse(val errorCode: Double?, val errorMessage: String?) {
    val statusCode: Double? get() = errorCode
    val description: String? get() = errorMessage
}
