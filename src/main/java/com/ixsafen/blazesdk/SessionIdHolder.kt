package com.ixsafen.blazesdk

import java.util.UUID

/**
 * Holds a randomly generated session identifier.
 *
 * Generated once when the class is first loaded; persists in memory for the duration of the process.
 */
object SessionIdHolder {
    /**
     * A random UUID string.
     * Stays constant for the lifetime of the application process.
     */
    val sessionId: String = UUID.randomUUID().toString()
}
