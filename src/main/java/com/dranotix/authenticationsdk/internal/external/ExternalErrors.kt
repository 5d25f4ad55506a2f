/*
 * Errors of the external token exchange: the parsed error body, an exception carrying its code,
 * and a user-not-found case.
 */
package com.dranotix.authenticationsdk.internal.external

/**
 * The error body the exchange server answers with.
 */
internal data class ServerErrorResponse(val responseCode: Int, val message: String?)

internal class ServerException(val code: Int, message: String?) : Exception(message)

/**
 * The external token belongs to no account of the accounts server.
 */
internal object NewUserException : Exception("The user is not found")
