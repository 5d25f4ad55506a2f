/*
 * Error result that carries an optional internal code, message and exception cause.
 */
package com.ixsafen.blazesdk

data class UserManagementFailure(
    internal val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResultBase()
