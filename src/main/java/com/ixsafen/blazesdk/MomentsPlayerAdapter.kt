/*
 * Shows a list of BlazePlayableItem as moment pages built from one layout, and lets coroutines
 * update the page at a given list position. Each update method first gets that page's holder from
 * findViewHolderAt. findViewHolderAt reads the RecyclerView stored while the adapter is attached
 * and waits through layout passes until the holder exists. Errors go to
 * BlazeSDK.globalThrowableCatcher and are not rethrown. The seek-bar and play-button updates also
 * reset the pages on either side of the target position.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * ListAdapter compares submitted lists with StoryItemDiffCallback2, and currentList supplies the
 * size that the neighbour checks below use.
 */
internal class MomentsPlayerAdapter(
    private val listener: Marker,
    private val playerStyle: BlazeMomentsPlayerStyle?,
    private val itemCallbacks: MomentsPlayerHost?,
) : ListAdapter<BlazePlayableItem, RecyclerView.ViewHolder>(StoryItemDiffCallback2) {

    /**
     * Holds a value only between attach and detach; while it is null, every lookup returns null
     * without waiting.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    // Helper method to find a ViewHolder at a given position, waiting for layout if necessary
    private suspend fun findViewHolderAt(position: Int): MomentsPlayerViewHolder? {
        return try {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out
            // yet, for example right after a list submit or a scroll.
            var viewHolder: MomentsPlayerViewHolder? = recyclerView?.findViewHolderForAdapterPosition(position) as? MomentsPlayerViewHolder
            // Each round awaits one more layout pass; the loop stops when a holder is found or the
            // coroutine is no longer active.
            while (currentCoroutineContext().isActive && viewHolder == null) {
                // If the adapter was detached, recyclerView is null and the elvis operator breaks
                // out of the loop, so the method returns null.
                recyclerView?.awaitLayout() ?: break
                viewHolder = recyclerView?.findViewHolderForAdapterPosition(position) as? MomentsPlayerViewHolder
            }
            viewHolder
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
            null
        }
    }

    // Attaches the player to the item at the given index
    suspend fun applyItemState(player: PlayerHost, newIndex: Int) {
        try {
            // If no holder is found, nothing is attached and no error is raised.
            findViewHolderAt(newIndex)?.attachPlayerView(player)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    // Hides the interaction view of the item at the given position
    suspend fun hideItemView(position: Int) {
        try {
            findViewHolderAt(position)?.interactionView?.let { view ->
                view.clearAnimation()
                view.visibility = View.INVISIBLE
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    // Clears the preview image of the item at the given position
    suspend fun clearPreviewImage(position: Int) {
        try {
            findViewHolderAt(position)?.binding?.previewImage?.setGone()
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    suspend fun setProgressVisibility(position: Int, isVisible: Boolean) {
        try {
            findViewHolderAt(position)?.binding?.apply {
                // GONE hides the bar and also removes it from layout.
                progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    // Set the seek bar position for the previous, current, and next items
    suspend fun updateSeekPosition(position: Int, currentPosition: Long, duration: Long) {
        try {
            findViewHolderAt(position)?.binding?.seekBar?.apply {
                setDuration(duration)
                setPosition(currentPosition)
            }
            // Neighbours get zero duration and position, so a page next to the current one shows
            // an empty bar; for position 3, pages 2 and 4 are reset.
            if (position > 0) {
                findViewHolderAt(position - 1)?.binding?.seekBar?.apply {
                    setDuration(0)
                    setPosition(0)
                }
            }
            // For the last item (position size − 1) there is no next page, so this reset is
            // skipped.
            if (position < currentList.size - 1) {
                findViewHolderAt(position + 1)?.binding?.seekBar?.apply {
                    setDuration(0)
                    setPosition(0)
                }
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    // Update play button states for the previous, current, and next items
    suspend fun updatePlayButtonStates(newState: PlayerPlayButtonState, newPosition: Int) {
        // Each lookup is awaited in turn, so a neighbour is updated only after the previous lookup
        // has finished.
        try {
            // Play state update for the newly selected item
            findViewHolderAt(newPosition)?.playerButtonBind(newState)

            // Upper neighbor play state with disabled state
            if (newPosition > 0) {
                // Neighbours show playing but get no input; at position 0 only the next page is
                // changed.
                findViewHolderAt(newPosition - 1)?.playerButtonBind(
                    PlayerPlayButtonState(isPlaying = true, isUserInteractionEnabled = false)
                )
            }

            // Lower neighbor play state with disabled state
            if (newPosition < currentList.size - 1) {
                findViewHolderAt(newPosition + 1)?.playerButtonBind(
                    PlayerPlayButtonState(isPlaying = true, isUserInteractionEnabled = false)
                )
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.blaze_layout_item_moment, parent, false)
        // Every holder gets the same listener and itemCallbacks instances from the adapter.
        return MomentsPlayerViewHolder(MomentsPlayerBinding.bind(view), listener, itemCallbacks)
    }

    /**
     * The cast holds because onCreateViewHolder only creates MomentsPlayerViewHolder; playerStyle
     * is passed on even when it is null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MomentsPlayerViewHolder).bind(getItem(position), playerStyle)
    }
}
