package com.ixsafen.blazesdk

/**
 * Timeout error remote.
 *
 * @property cause Provides the underlying exception.
 */
data class TimeoutErrorRemote(
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResultBase()
