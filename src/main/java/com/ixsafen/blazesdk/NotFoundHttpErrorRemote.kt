/*
 * A BaseRemoteError data class carrying an optional code, message and cause, each null by default.
 */
package com.ixsafen.blazesdk

internal data class NotFoundHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : BaseRemoteError()
