/*
 * Acts as a callback that records an interaction answer through the player view model. It does
 * this only while the item it was built for is still the view model's current item. A failure in
 * reading the player view model or in launching the tracker is passed to the SDK's global
 * throwable catcher.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class InteractionResponseHandler(
    private val viewModel: StoriesViewModel,
    private val responseKey: BlazePlayableItem?,
    private val interaction: InteractionModel
) : (String) -> Unit {
    override fun invoke(interactionResponse: String) {
        val currentItem = viewModel.currentItem
        // A null responseKey never matches, so the response is dropped.
        if (currentItem != null && responseKey?.id == currentItem.id) {
            val listenerRef = viewModel.listener as PlayerInteractionListener
            val id = interaction.id
            val type = interaction.type
            runCatching {
                val playerVm = listenerRef.playerViewModel
                runCatching {
                    // The tracker runs as the block on the player view model's IO scope, carrying
                    // the captured interaction id and type.
                    playerVm.safeViewModelScopeIO(
                        block = InteractionAnswerTracker(
                            interactionID = id,
                            interactionType = type,
                            interactionResponse = interactionResponse,
                            playerViewModel = playerVm,
                        ),
                    )
                }.onFailure { failure -> BlazeSDK.globalThrowableCatcher(failure, null) }
            }.onFailure { failure -> BlazeSDK.globalThrowableCatcher(failure, null) }
        }
    }
}
