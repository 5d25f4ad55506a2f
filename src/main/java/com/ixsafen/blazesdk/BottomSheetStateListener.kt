/*
 * Turns bottom-sheet state changes into the stories view model's drag and play state, and closes
 * the viewer when the sheet is hidden. Dragging pauses playback, expanding clears the drag flag
 * and resumes, and collapsing only clears the drag flag.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetStateListener(
    private val bottomSheetFragment: StoryViewerPresenter
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                bottomSheetFragment.storiesViewModel.dragState =
                    DragState.DRAGGING_BOTTOM_SHEET
                // Playback stays paused until the sheet settles in STATE_EXPANDED, because
                // collapsing alone never resumes it.
                bottomSheetFragment.storiesViewModel.updatePlayState(false)
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetFragment.storiesViewModel.dragState = DragState.IDLE
                bottomSheetFragment.storiesViewModel.updatePlayState(true)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetFragment.storiesViewModel.dragState = DragState.IDLE
            }
            // Hiding the sheet counts as a swipe-down exit, and the haptic feedback is skipped
            // when no activity is attached.
            BottomSheetBehavior.STATE_HIDDEN -> {
                bottomSheetFragment.activity?.triggerHapticFeedback()
                bottomSheetFragment.exitWithTrigger(EventExitTrigger.SWIPE_DOWN)
            }
            else -> { }
        }
    }

    /**
     * Slide offsets are ignored, so only state transitions drive the view model.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) { }
}
