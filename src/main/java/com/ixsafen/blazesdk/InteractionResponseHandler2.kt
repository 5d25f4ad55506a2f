/*
 * Parses an interaction answer JSON. Any user response text goes to the callback, and any new init
 * data is cached under the current interaction id.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.interactions.models.dto.InteractionAnswerResponse
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson

internal class InteractionResponseHandler2(
    private val interactionStore: ContentHandler,
    private val responseJson: String,
    private val callback: (String) -> Unit,
) {
    suspend fun handle() {
        try {
            val answerResponse = Gson().fromJson(
                responseJson, InteractionAnswerResponse::class.java
            )
            // A null userResponse skips the callback.
            answerResponse.userResponse?.let {
                callback.invoke(it)
            }
            // Init data is stored only when both the interaction id and newInitData are non-null.
            // A later write for the same id replaces the earlier one.
            interactionStore.interactionId?.let { id ->
                answerResponse.newInitData?.let { data ->
                    InteractionStorage.map[id] = data
                }
            }
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
