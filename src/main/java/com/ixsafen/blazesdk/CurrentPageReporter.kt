/*
 * Clears the preview image of the view pager's current item, but only when the page changed, a
 * player binding exists, the presenter is visible to the user and its list adapter is present.
 */
package com.ixsafen.blazesdk

internal class CurrentPageReporter(private val owner: StoryViewerPresenter) {
    suspend operator fun invoke(pageChanged: Boolean) {
        val playerBinding = owner.playerBinding
        if (playerBinding != null && owner.isVisibleToUser() && pageChanged) {
            val adapterRef = owner.listAdapter
            if (adapterRef != null) {
                adapterRef.clearPreviewImage(playerBinding.viewPager.currentItem)
            }
        }
    }
}
