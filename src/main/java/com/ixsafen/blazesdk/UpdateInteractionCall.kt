/*
 * Sends an interaction update for one entry and session through the shared API with the SDK's API
 * key, and returns null when no API instance is set.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import retrofit2.Response

internal class UpdateInteractionCall(
    private val interactionId: String,
    private val entryId: String,
    private val sessionId: String
) {

    suspend operator fun invoke(): Response<*>? {
        return SessionHolder.blazeApi?.updateInteraction(
            interactionId = interactionId,
            entryId = entryId,
            apiKey = BlazeSDK.apiKey,
            sessionId = sessionId
        )
    }
}
