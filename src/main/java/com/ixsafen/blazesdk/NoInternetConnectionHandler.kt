/*
 * On a false availability signal, prompts a no-connection message through the presenter's context.
 * Does nothing when connected or when the context is null.
 */
package com.ixsafen.blazesdk

internal class NoInternetConnectionHandler(private val host: StoryViewerPresenter) :
    Function1<Boolean, Unit> {

    override fun invoke(isAvailable: Boolean) {
        if (!isAvailable) {
            host.context?.let { it.promptNoInternetConnection() }
        }
    }
}
