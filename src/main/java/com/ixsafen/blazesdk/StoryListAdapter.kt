/*
 * Binds story playlists to a RecyclerView and drives each page's views from suspend calls that
 * take an adapter position. Every such call first waits in awaitViewHolder until the holder for
 * that position has been laid out. It then acts on that holder: it attaches the player, hides the
 * preview, fades the header, CTA and banner, or moves the progress bar. The RecyclerView reference
 * is held only between attach and detach; while it is null, lookups return null and the calls do
 * nothing. Most calls run inside BlazeSDK.safe, which is given a fallback value.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

internal class StoryListAdapter(
    private val listener: BlazeSdkTagMarker,
    private val playerStyle: BlazeStoryPlayerStyle?,
) : ListAdapter<BlazePlaylist, RecyclerView.ViewHolder>(
    StoryItemDiffCallback
) {

    /**
     * Set in onAttachedToRecyclerView and cleared on detach; awaitViewHolder reads it again on
     * every loop pass, so a detach ends any pending wait.
     */
    private var recyclerView: RecyclerView? = null

    suspend fun bindStoryItem(playerHost: PlayerHost, position: Int) {
        BlazeSDK.safe(Unit) {
            val viewHolder = awaitViewHolder(position)
            // If the wait ends without a holder, for example after cancellation or detach, no
            // player view is attached.
            viewHolder?.attachPlayerView(playerHost)
        }
    }

    suspend fun hidePreviewView(position: Int) {
        BlazeSDK.safe(Unit) {
            awaitViewHolder(position)?.let { viewHolder ->
                val preview = viewHolder.interactionView
                // Stops any running view animation so it does not keep changing the view after it
                // is hidden.
                preview.clearAnimation()
                preview.visibility = View.INVISIBLE
            }
        }
    }

    suspend fun clearPreviewImage(position: Int) {
        BlazeSDK.safe(Unit) {
            awaitViewHolder(position)?.let { viewHolder ->
                viewHolder.binding.blazePreviewImage.setGone()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only StoryPlayerViewHolder instances.
        val viewHolder = holder as StoryPlayerViewHolder
        val playlist = getItem(position)
        viewHolder.bindPlaylist(playlist, storyPlayerStyle = playerStyle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.blaze_layout_item_story, parent, false)
        val binding = StoryPlayerBinding.bind(view)
        // The gradient is applied only when a style was given and its header gradient is marked
        // visible.
        playerStyle?.headerGradient?.let { headerGradient ->
            if (headerGradient.isVisible) {
                applyGradient(
                    binding.blazeStoryHeaderGradient,
                    colors = listOf(
                        headerGradient.startColor,
                        headerGradient.startColor,
                        headerGradient.endColor,
                    )
                )
            }
        }
        return StoryPlayerViewHolder(binding, listener)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    // Waits for layout passes until the holder for the position is attached,
    // the coroutine is cancelled or the adapter is detached.
    private suspend fun awaitViewHolder(position: Int): StoryPlayerViewHolder? {
        return BlazeSDK.safe(defaultValue = null) {
            var viewHolder: StoryPlayerViewHolder? = null
            while (true) {
                // findViewHolderForAdapterPosition returns null until the position is laid out,
                // and the safe cast also gives null for any other holder type.
                viewHolder = recyclerView?.findViewHolderForAdapterPosition(position) as? StoryPlayerViewHolder
                // The holder is checked before any wait, so a holder that is already laid out is
                // returned at once; a cancelled coroutine returns whatever the last lookup found,
                // which may be null.
                if (!coroutineContext.isActive || viewHolder != null) break
                // A detached adapter stops the loop and yields null instead of waiting forever.
                val attachedRecyclerView = recyclerView ?: break
                attachedRecyclerView.awaitLayout()
            }
            viewHolder
        }
    }

    /**
     * Unlike its siblings this call is not wrapped in BlazeSDK.safe; it returns early when there
     * is no holder or no current playable.
     */
    suspend fun animateChromeVisibility(position: Int, visible: Boolean) {
        (awaitViewHolder(position) ?: return).let { viewHolder ->
            val content = viewHolder.currentPlayable ?: return
            val binding = viewHolder.binding

            val hasVisibleCta = content.cta?.text?.isNotBlank() == true
            // The banner is faded only for content that is neither an ad nor a placeholder and
            // only when the container already holds a banner view.
            val isAdBannerShown = content.type !is AdContent && content.type !is PlaceholderContent
                    && binding.adBannerViewContainer.childCount > 0

            // Showing takes 200 ms and hiding takes 400 ms.
            val duration = if (visible) 200L else 400L

            val header = binding.blazeStoryHeader
            if (visible) header.fadeInGroup(duration) else header.fadeOutGroup(duration)

            if (hasVisibleCta) {
                val cta = binding.blazeStoryCta
                if (visible) cta.fadeInGroup(duration) else cta.fadeOutGroup(duration)
            }

            if (isAdBannerShown) {
                val banner = binding.adBannerViewContainer
                if (visible) banner.fadeInGroup(duration) else banner.fadeOutGroup(duration)
            }

            // The previous and next tap areas switch at once rather than fading, so they cannot be
            // tapped while the chrome is hidden.
            binding.blazeStoryPrevArea.setVisibleOrGone(visible)
            binding.blazeStoryNextArea.setVisibleOrGone(visible)
        }
    }

    suspend fun setProgressBarVisible(position: Int, visible: Boolean) {
        BlazeSDK.safe(Unit) {
            awaitViewHolder(position)?.let { viewHolder ->
                viewHolder.binding.blazeStoriesProgressbar.isVisible = visible
            }
        }
    }

    suspend fun preloadAdjacentItems(position: Int, isSoundEnabled: Boolean) {
        BlazeSDK.safe(Unit) {
            awaitViewHolder(position)?.setSoundEnabled(isSoundEnabled)
            // The bounds checks keep neighbours inside the list; at position 0 of a 3-item list,
            // only holders 0 and 1 are updated.
            if (position > 0) {
                awaitViewHolder(position - 1)?.setSoundEnabled(isSoundEnabled)
            }
            if (position < currentList.size - 1) {
                awaitViewHolder(position + 1)?.setSoundEnabled(isSoundEnabled)
            }
        }
    }

    suspend fun updatePlayable(position: Int, item: BlazePlayableItem) {
        BlazeSDK.safe(Unit) {
            awaitViewHolder(position)?.let { viewHolder ->
                val currentPlayable = viewHolder.currentPlayable
                // The holder is rebound only when the playable id changes, so repeated calls with
                // the same item do nothing.
                if (currentPlayable?.id != item.id) {
                    val isSameGroup = currentPlayable != null
                            && viewHolder.countPlayablesWithProgress(item) == viewHolder.countPlayablesWithProgress(
                        currentPlayable
                    )
                    // Progress is shown again only when the two playables give different counts
                    // from countPlayablesWithProgress, or when there was no previous playable.
                    val showProgress = !isSameGroup
                    viewHolder.bindPlayable(item, showProgress)
                }
            }
        }
    }

    suspend fun updateProgress(position: Int, progress: Long, duration: Long) {
        BlazeSDK.safe(Unit) {
            awaitViewHolder(position)?.let { viewHolder -> updateProgressBar(viewHolder, progress, duration) }
            if (position > 0) {
                // Neighbours are reset to zero progress and zero duration, so only the page at the
                // given position shows a moving bar.
                awaitViewHolder(position - 1)?.let { viewHolder -> updateProgressBar(viewHolder, 0, 0) }
            }
            if (position < currentList.size - 1) {
                awaitViewHolder(position + 1)?.let { viewHolder -> updateProgressBar(viewHolder, 0, 0) }
            }
        }
    }

    private fun updateProgressBar(viewHolder: StoryPlayerViewHolder, progress: Long, duration: Long) {
        val progressBar = viewHolder.binding.progressBar
        // With no current playable, index 0 is used; the bar's current index is set before that
        // segment is updated.
        val currentPlayableIndex = viewHolder.currentPlayable?.index ?: 0
        BlazeSDK.safe(Unit) {
            progressBar.currentIndex = currentPlayableIndex
            progressBar.views[currentPlayableIndex].updateProgress(progress, duration)
        }
    }
}
