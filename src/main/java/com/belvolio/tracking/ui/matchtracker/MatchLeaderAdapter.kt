/*
 * Shows one row per leader category with a player's name, role, value and avatar, or an
 * empty-state text when the value is null. DiffUtil matches rows by category. While the range
 * observer is attached, it records each changed position, and the next bind of that position
 * highlights the row's views for half a second. Callers pair attachRangeObserver and
 * detachRangeObserver around the adapter's use.
 */
package com.belvolio.tracking.ui.matchtracker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.MatchLeadersItemBinding as ListItemMatchLeadersBinding
import com.belvolio.tracking.adapters.SimpleBindingAdapter
import com.belvolio.tracking.adapters.loadImage
import com.belvolio.tracking.models.MatchLeaderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchLeaderAdapter(
    private val onItemClick: ((MatchLeaderItem) -> Unit)? = null
) : SimpleBindingAdapter<MatchLeaderItem, ListItemMatchLeadersBinding>(

    object : DiffUtil.ItemCallback<MatchLeaderItem>() {
        override fun areItemsTheSame(
            oldItem: MatchLeaderItem,
            newItem: MatchLeaderItem
        ): Boolean {
            // Rows are identified by category alone, so two items with the same category count as
            // one row whose contents changed.
            return oldItem.itemCategory == newItem.itemCategory
        }

        override fun areContentsTheSame(
            oldItem: MatchLeaderItem,
            newItem: MatchLeaderItem
        ): Boolean {
            // Relies on MatchLeaderItem's equals; a false result makes DiffUtil report a range
            // change, which the observer records for a blink.
            return oldItem == newItem
        }
    }
) {

    private val pendingBlinks = mutableSetOf<Int>() // 다이나믹 애니메이션 트리거 위치 저장용

    private val rangeObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // For example, positionStart 2 and itemCount 3 give positions 2, 3 and 4; the payload
            // variant of this callback also lands here, while inserts and moves record nothing.
            val range = positionStart until positionStart + itemCount
            pendingBlinks.addAll(range)
        }
    }

    // RecyclerView's observable rejects registering the same observer twice or removing one never
    // added, so attach and detach calls must alternate.
    fun detachRangeObserver() {
        unregisterAdapterDataObserver(rangeObserver)
    }

    fun attachRangeObserver() {
        registerAdapterDataObserver(rangeObserver)
    }

    // Each call starts its own coroutine and clears the four views after 500 ms, whatever their
    // earlier state.
    private fun ListItemMatchLeadersBinding.startHighlightBlink() {
        CoroutineScope(Dispatchers.Main).launch {
            playerNameTextView.isSelected = true
            playerRoleTextView.isSelected = true
            itemValueTextView.isSelected = true
            playerInfoContainer.isSelected = true
            delay(500)
            playerNameTextView.isSelected = false
            playerRoleTextView.isSelected = false
            itemValueTextView.isSelected = false
            playerInfoContainer.isSelected = false
        }
    }

    private fun ListItemMatchLeadersBinding.blinkIfPending(position: Int) {
        if (pendingBlinks.contains(position)) {
            startHighlightBlink()
            // Removing the position makes each recorded change blink on one bind only.
            pendingBlinks.remove(position)
        }
    }

    private fun ListItemMatchLeadersBinding.updateEmptyState(item: MatchLeaderItem) {
        if (item.itemValue != null) {
            leadersGroupContent.visibility = View.VISIBLE
            itemEmptyText.visibility = View.GONE
        } else {
            leadersGroupContent.visibility = View.GONE
            itemEmptyText.visibility = View.VISIBLE
        }
    }

    override fun bindItem(
        binding: ListItemMatchLeadersBinding,
        item: MatchLeaderItem,
        position: Int
    ) {
        binding.run {
            updateEmptyState(item)
            itemCategoryText.text = item.itemCategory

            item.itemPlayer?.let {
                val player = it
                playerNameTextView.text = player.metaInfo.displayName()
                playerRoleTextView.text = item.playerPosition
                itemValueTextView.text = item.itemValue
                playerAvatarImageView.loadImage(player.headShot) {
                    circleCrop().placeholder(R.drawable.ic_headshot_placeholder)
                }

                root.setOnClickListener { onItemClick?.invoke(item) }
            }

            // Runs after the texts are set and also for empty rows, so a pending position is
            // consumed on its next bind.
            blinkIfPending(position)
        }
    }

    override fun createBinding(parent: ViewGroup): ListItemMatchLeadersBinding =
        ListItemMatchLeadersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
}
