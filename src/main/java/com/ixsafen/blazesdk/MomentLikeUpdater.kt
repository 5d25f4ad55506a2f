/*
 * Sends a moment's like state to the repository for the view model's entry.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel

internal class MomentLikeUpdater(
    private val viewModel: MomentsPlayerViewModel,
    private val moment: MomentsModel
) {
    suspend fun run() {
        // Sends moment.isLiked as it stands when run is called, together with the entry id and the
        // moment id.
        val result = MomentsRepository.updateLike(viewModel.entryId, moment.id, moment.isLiked)
        if (result is ErrorResultBase) {
            InternalError(
                source = ErrorSource.PLAYER,
                code = ErrorCode.FAILED_TO_UPDATE_LIKE,
                message = "Failed updating `like` state of moment",
            )
        }
    }
}
