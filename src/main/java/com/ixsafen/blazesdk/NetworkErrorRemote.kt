/*
 * An ErrorResultBase holding an optional message and an optional underlying exception, both null
 * by default.
 */
package com.ixsafen.blazesdk

data class NetworkErrorRemote(
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResultBase()
