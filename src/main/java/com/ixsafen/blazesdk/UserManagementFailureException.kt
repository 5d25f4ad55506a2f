package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.exceptions.BlazeException

/**
 * Signals a user management failure.
 */
data class UserManagementFailureException(override val message: String?) : BlazeException()
