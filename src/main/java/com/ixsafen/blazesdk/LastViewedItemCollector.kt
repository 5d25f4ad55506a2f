package com.ixsafen.blazesdk

internal class LastViewedItemCollector(private val viewModel: StoryWidgetViewModel) {
    /**
     * Post the latest last viewed position on the widget.
     * */
    suspend operator fun invoke(entries: HashMap<String, Int>) {
        // Only the entry whose key equals this widget's id is used; with no match, null is posted.
        val widgetViewerEntry = entries.entries.firstOrNull {
            it.key == viewModel.widgetId
        }
        // postValue is safe from background threads; the value lands on the main thread later.
        viewModel.errorState.postValue(widgetViewerEntry?.value)
    }
}
