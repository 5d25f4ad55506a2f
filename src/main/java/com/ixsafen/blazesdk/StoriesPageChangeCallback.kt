package com.ixsafen.blazesdk

import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Listens to [ViewPager2] page changes and forwards them to the player view model.
 *
 * Key responsibilities:
 *  1. **Scroll handling** – while the pager is settling (`SCROLL_STATE_SETTLING`) user input is
 *     disabled; it is enabled again once the pager is idle.
 *
 *  2. **Deferred selection** – a page selection that arrives while the pager is not idle is kept
 *     in [pendingAction], which is invoked once the pager becomes idle.
 *
 *  3. **Prefetch on selection** – [applyPageSelection] prefetches the selected item and the
 *     following items, then notifies the view model about the selected item.
 *
 *  4. **Progress synchronisation** – [onPageSelected] and [onPageScrolled] keep the view model's
 *     max played index up to date.
 *
 * @property host Owner of the pager binding and of the player view model.
 */
internal class StoriesPageChangeCallback(
    private val host: MomentsPlayerFragment,
) : ViewPager2.OnPageChangeCallback() {

    // Page selection that is applied when the pager transitions to SCROLL_STATE_IDLE.
    private var pendingAction: (() -> Unit)? = null

    /**
     * Applies the selection of the page at [position].
     *
     * Prefetches the selected item and the next items of the playlist, then notifies the
     * view model about the selected item together with the navigation direction.
     *
     * @param position The selected page index (0-based).
     */
    private fun applyPageSelection(position: Int) {
        // The view model is read from the host on every call, so a replaced view model is picked
        // up by later selections.
        val viewModel = host.playerViewModel

        try {
            val playlist = viewModel.playlist
            val currentPlayable = viewModel.currentPlayable

            // Selecting an index before the current item counts as backward navigation.
            val direction = if (position < playlist.indexOfFirst { it == currentPlayable }) {
                EventNavigationDirection.BACKWARD
            } else {
                EventNavigationDirection.FORWARD
            }

            // Prefetch the selected item and the next [cachingLevel.prefetchCount] items
            try {
                // The range is inclusive, so it covers prefetchCount + 1 items; for example
                // position 3 with prefetchCount 2 prefetches indices 3, 4 and 5. Indices past the
                // end are skipped by getOrNull.
                for (idx in position..position + viewModel.cachingLevel.prefetchCount) {
                    playlist.getOrNull(idx)?.let {
                        viewModel.prefetchPlayable(it)
                    }
                }
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher(t, null)
            }

            // This runs even when the loop above threw, because that failure is caught separately.
            viewModel.prefetchNext(index = position)

            // Notify the ViewModel about the newly selected item.
            playlist.getOrNull(position)?.let {
                viewModel.onMomentChanged(
                    item = it,
                    navigation = direction
                )
            }

        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * Toggles pager input based on the scroll state and runs the pending action.
     *
     * While the pager is settling ([ViewPager2.SCROLL_STATE_SETTLING]) user input is disabled.
     * Once scrolling ends ([ViewPager2.SCROLL_STATE_IDLE]) input is restored and the pending
     * action, if any, is invoked.
     *
     * @param state Current scroll state provided by ViewPager2.
     */
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            // pendingAction is cleared before it runs, so a deferred selection is applied only
            // once.
            ViewPager2.SCROLL_STATE_IDLE -> {
                host.binding?.viewPager?.isUserInputEnabled = true
                val action = pendingAction
                pendingAction = null
                action?.invoke()
            }
            ViewPager2.SCROLL_STATE_SETTLING -> {
                // Input stays off until the next IDLE state; other states leave it unchanged.
                host.binding?.viewPager?.isUserInputEnabled = false
            }
        }
    }

    /**
     * Called when a new page is selected.
     *
     * Updates the view model's max played index, then runs [applyPageSelection] right away if
     * the pager is idle; otherwise it is stored in [pendingAction].
     *
     * @param position The new page index.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The max played index is updated at once, even when the selection itself is deferred.
        host.playerViewModel.updateMaxPlayedIndex(position)

        // A missing binding or pager counts as not idle, so the selection is deferred.
        val idle = host.binding?.viewPager?.isIdle() == true
        if (idle) {
            applyPageSelection(position = position) // pager is not moving, apply it
        } else {
            // Only the latest deferred selection is kept; an earlier pending one is replaced.
            pendingAction = { applyPageSelection(position = position) }
        }
    }

    /**
     * Called while the pager is scrolling.
     *
     * When the pixel offset is positive the max played index is raised to `position + 1`.
     *
     * @param position       The index of the first page currently shown (0-based).
     * @param positionOffset Offset in [0.0, 1.0) from [position].
     * @param positionOffsetPixels Offset from [position] in pixels.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

        // the next page is already partly visible, so count it as reached
        if (positionOffsetPixels > 0) {
            host.playerViewModel.updateMaxPlayedIndex(position + 1)
        }
    }
}
