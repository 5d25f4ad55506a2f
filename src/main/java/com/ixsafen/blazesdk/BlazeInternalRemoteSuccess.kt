/*
 * Wraps a successful remote value of any type, including null, as a BlazeInternalRemoteResponse.
 */
package com.ixsafen.blazesdk

internal data class BlazeInternalRemoteSuccess<out T : Any?>(
    val value: T,
) : BlazeInternalRemoteResponse() {
    override fun toString(): String {
        return "BlazeInternalRemoteResponseSuccess(value=$value)"
    }
}
