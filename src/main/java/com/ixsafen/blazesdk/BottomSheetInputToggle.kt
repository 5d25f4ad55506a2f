/*
 * Enables or disables pager swiping and bottom-sheet dragging together, then dispatches a scroll
 * back to the current item. It does nothing if the presenter is not ready or has no pager state.
 */
package com.ixsafen.blazesdk

internal class BottomSheetInputToggle(
    private val enabled: Boolean,
    private val sheet: StoryViewerPresenter
) {

    fun toggle() {
        if (!sheet.isReady()) return

        val pagerState = sheet.pagerState ?: return

        pagerState.viewPager.isUserInputEnabled = enabled
        val bottomSheetBehavior = sheet.bottomSheetBehavior

        bottomSheetBehavior?.isDraggable = enabled

        sheet.dispatchOnLifecycle(block = ScrollToCurrentItem(sheet, pagerState, enabled))
    }
}
