package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.exceptions.BlazeException

/**
 * The server refused a request made with another user's tokens.
 */
data class RequestBelongsToDifferentUserException(override val message: String?) : BlazeException(message)
