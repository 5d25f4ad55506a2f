/*
 * Lists players in one of two mirrored row layouts, chosen once for the whole adapter by
 * layoutType. Binding fills the name, number and position, avatar, selection state and penalty
 * styling, then briefly re-selects the name and role of a selected row. Selection lives in a
 * mutable flag on each PlayerListItem rather than in the diff. selectPlayer therefore flips the
 * flags and notifies the affected rows directly, and bindItem turns those rebinds into the blink.
 */
package com.belvolio.tracking.ui.matchtracker

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.belvolio.tracking.R
import com.belvolio.tracking.binding.MatchPlayerLeftItemBinding as ListItemMatchPlayerLeftBinding
import com.belvolio.tracking.binding.MatchPlayerRightItemBinding as ListItemMatchPlayerRightBinding
import com.belvolio.tracking.adapters.MultiTypeBindingAdapter
import com.belvolio.tracking.adapters.loadImage
import com.belvolio.tracking.models.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.WeakHashMap

class PlayerListAdapter(
    private val layoutType: Int,
    private val onPlayerClick: ((Player) -> Unit)?
) : MultiTypeBindingAdapter<
        PlayerListItem,
        ViewBinding
        >(
    object : DiffUtil.ItemCallback<PlayerListItem>() {
        override fun areItemsTheSame(oldItem: PlayerListItem, newItem: PlayerListItem): Boolean {
            // Rows are matched by entityId, so a player whose other fields change keeps its row
            // and is rebound.
            return oldItem.player.entityId == newItem.player.entityId
        }

        override fun areContentsTheSame(
            oldItem: PlayerListItem,
            newItem: PlayerListItem
        ): Boolean {
            // isSelected is left out of the comparison, so selection never shows up through list
            // diffs.
            return oldItem.player == newItem.player &&
                    oldItem.isPenalty == newItem.isPenalty
        }
    }
) {

    companion object {
        const val LAYOUT_STYLE_LEFT = 1
        const val LAYOUT_STYLE_RIGHT = 2
    }

    // Holds the item instance, which selectPlayer finds again with indexOf; PlayerListItem has no
    // equals override, so that lookup is by identity.
    private var selectedItem: PlayerListItem? = null
    val selectedPlayer: Player?
        get() = selectedItem?.player

    // Keys are held weakly, so a name view that is dropped with its row does not keep its entry
    // alive; each view has at most one pending blink.
    private val selectionBlinkJobs = WeakHashMap<TextView, Job>()

    // Selects both views for 500 ms on the main thread when the row is bound as selected and then
    // restores the bound state; rebinding the view cancels a pending blink.
    private fun TextView.startSelectionBlink(roleText: TextView) {
        selectionBlinkJobs.remove(this)?.cancel()
        val boundSelected = isSelected
        // Unselected rows only get the cancellation above, which also stops a blink left over from
        // the view's previous item.
        if (!boundSelected) return
        selectionBlinkJobs[this] = CoroutineScope(Dispatchers.Main).launch {
            isSelected = true
            roleText.isSelected = true

            delay(500)

            // boundSelected is always true here, so the views end up selected, as bound.
            isSelected = boundSelected
            roleText.isSelected = boundSelected
            selectionBlinkJobs.remove(this@startSelectionBlink)
        }
    }

    private fun bindPenaltyStyle(
        item: PlayerListItem,
        roleTextView: TextView,
        containerView: View
    ) {
        // A penalty replaces the number and position text set just before with a fixed label and
        // colours the background.
        if (item.isPenalty) {
            roleTextView.setText(R.string.penalty_label)
            roleTextView.setTextColor(
                ContextCompat.getColor(
                    roleTextView.context,
                    R.color.penaltyTextColor
                )
            )
            containerView.setBackgroundColor(
                ContextCompat.getColor(
                    containerView.context,
                    R.color.penaltyBackgroundColor
                )
            )
        } else {
            // Resets the background and text colour that a recycled view may carry from a penalty
            // row; the selector lets the selection state drive the text colour.
            containerView.setBackgroundColor(Color.TRANSPARENT)
            roleTextView.setTextColor(
                ContextCompat.getColorStateList(
                    roleTextView.context,
                    R.color.player_text_selector
                )
            )
        }
    }

    override fun viewTypeFor(
        position: Int,
        item: PlayerListItem
    ): Int = layoutType

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return when (viewType) {
            LAYOUT_STYLE_LEFT -> {
                ListItemMatchPlayerLeftBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            LAYOUT_STYLE_RIGHT -> {
                ListItemMatchPlayerRightBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            else -> {
                // A layoutType other than LAYOUT_STYLE_LEFT or LAYOUT_STYLE_RIGHT fails here on
                // the first row created.
                error("Invalid view types: $viewType")
            }
        }
    }

    override fun bindItem(
        binding: ViewBinding,
        item: PlayerListItem,
        position: Int
    ) {
        when (binding) {
            is ListItemMatchPlayerLeftBinding -> {
                binding.playerNameTextView.text = item.player.metaInfo.displayName()
                binding.playerRoleTextView.text = item.player.numberWithPosition
                binding.playerAvatarImageView.loadImage(item.player.headShot) {
                    circleCrop().placeholder(R.drawable.ic_headshot_placeholder)
                }
                // Selection is set before the blink call, which reads it back from the name view.
                binding.playerNameTextView.isSelected = item.isSelected
                binding.playerRoleTextView.isSelected = item.isSelected
                bindPenaltyStyle(item, binding.playerRoleTextView, binding.playerBackground)
                // Runs on every bind; only a row bound as selected blinks.
                binding.playerNameTextView.startSelectionBlink(binding.playerRoleTextView)
            }

            is ListItemMatchPlayerRightBinding -> {
                binding.playerNameTextView.text = item.player.metaInfo.displayName()
                binding.playerRoleTextView.text = item.player.numberWithPosition
                binding.playerAvatarImageView.loadImage(item.player.headShot) {
                    circleCrop().placeholder(R.drawable.ic_headshot_placeholder)
                }
                binding.playerNameTextView.isSelected = item.isSelected
                binding.playerRoleTextView.isSelected = item.isSelected
                bindPenaltyStyle(item, binding.playerRoleTextView, binding.playerBackground)
                binding.playerNameTextView.startSelectionBlink(binding.playerRoleTextView)
            }

            else -> {}
        }

        // Set for any binding type, including the branch that binds nothing.
        binding.root.setOnClickListener { onPlayerClick?.invoke(item.player) }
    }

    fun selectPlayer(player: Player) {
        Timber.d("MatchLiveTrackerAdapter#selectPlayer $player")
        selectedItem?.let {
            // The index is looked up in the current list at call time, and the item is passed as
            // the change payload.
            val oldIndex = currentList.indexOf(it)
            it.isSelected = false
            notifyItemChanged(oldIndex, it)
        }

        // Matches by Player equality; with no match, the selection is cleared and nothing is
        // highlighted. Selecting the player who is already selected clears and then sets the same
        // row, so it rebinds and blinks again.
        selectedItem = currentList.find { it.player == player }
        selectedItem?.let {
            it.isSelected = true
            val newIndex = currentList.indexOf(it)
            notifyItemChanged(newIndex, it)
        }
    }
}
