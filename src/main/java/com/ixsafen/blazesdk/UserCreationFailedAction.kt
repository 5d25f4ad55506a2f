/*
 * A function object that always throws UserManagementFailureException carrying the user-management
 * failed-creating-user error text.
 */
package com.ixsafen.blazesdk

internal class UserCreationFailedAction : () -> Nothing {
    override fun invoke(): Nothing = throw UserManagementFailureException(
        ErrorSource.USER_MANAGEMENT.createError(ErrorCode.FAILED_CREATING_USER).toString())
}
