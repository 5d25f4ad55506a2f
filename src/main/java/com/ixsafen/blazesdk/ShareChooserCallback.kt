/*
 * Opens the share chooser for the given URL through the presenter, and does nothing when the URL
 * is null.
 */
package com.ixsafen.blazesdk

internal class ShareChooserCallback(
    private val viewModel: StoryViewerPresenter
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        url?.let { url ->
            invokeShareChooser(viewModel, url)
        }
    }
}
