/*
 * Reads the stored moments for the view model's widget, trims them to the layout's display limit
 * and posts them as a loaded widget state.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK

internal class ChunkMomentsLambda(private val viewModel: LastViewedItemViewModel) {

    operator fun invoke(it: String) {
        val moments: List<Moment> = SdkRegistry.userRepository.getItemsFor(
            widgetId = viewModel.widgetId,
        )
        try {
            val chunkedMoments = if (moments.isNotEmpty()) {
                // Only the first page is shown when the layout limits the number of displayed items
                val displayCount = viewModel.widgetLayout.maxDisplayItemsCount?.toInt()
                // With 10 moments and a limit of 4, the first chunk holds moments 0 to 3; a limit
                // of zero or less makes chunked throw, and the catch hands that to the global
                // catcher.
                if (displayCount != null) moments.chunked(size = displayCount).first() else moments
            } else {
                emptyList()
            }
            viewModel.widgetState.postValue(
                WidgetState2.Loaded(
                    items = chunkedMoments
                )
            )
        } catch (exception: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(exception, null)
        }
    }
}
