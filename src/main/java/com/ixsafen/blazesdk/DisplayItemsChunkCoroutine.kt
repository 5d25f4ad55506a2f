/*
 * Posts a widget's repository items as Loaded, cut to the layout's maximum display count when one
 * is set.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK

private suspend fun displayItemsChunk(source: StoryWidgetViewModel) {
    with(source) {
        var items = SdkRegistry.storiesRepository.getWidgetItems(widgetId)
        try {
            if (items.isNotEmpty()) {
                widgetLayout.maxDisplayItemsCount?.let {
                    // The first chunk holds the first N items, so 10 items with a maximum of 4
                    // keep 4; a maximum of 0 throws, and nothing is posted.
                    val chunkedItems = items.chunked(it.toInt())
                    items = chunkedItems.first()
                }
            }
            widgetState.postValue(WidgetState.Loaded(items))
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
