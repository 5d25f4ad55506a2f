package com.ixsafen.blazesdk

/**
 * Invoking always throws a user management failure carrying the user creation error.
 */
internal class UserCreationFailedAction : () -> Nothing {
    override fun invoke(): Nothing = throw UserManagementFailureException(
        BlazeResultConverters.createError(ErrorSource.USER_MANAGEMENT, ErrorCode.FAILED_CREATING_USER).toString())
}
