/*
 * Stores the incoming result, then calls the owning ad cache's fetchAd with null.
 */
package com.ixsafen.blazesdk

internal class SuspendResultContinuation(
    private val owner: CustomNativeAdCache,
) {
    var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result

        return owner.fetchAd(null)
    }
}
