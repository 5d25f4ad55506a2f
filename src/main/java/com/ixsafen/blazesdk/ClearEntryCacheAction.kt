/*
 * When invoked, clears the cached moments stored under the view model's widget id. A missing entry
 * is skipped, and any throwable goes to the global catcher instead of propagating.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK

internal class ClearEntryCacheAction(
    private val viewModel: LastViewedItemViewModel,
) {
    suspend operator fun invoke() {
        val registry = SdkRegistry.momentsFeatureRegistry
        val entryId = viewModel.widgetId
        runCatching {
            registry.momentsCacheMap[entryId]?.clear()
        }.getOrElse { throwable ->
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
