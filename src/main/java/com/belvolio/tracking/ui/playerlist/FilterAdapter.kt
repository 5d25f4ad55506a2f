/*
 * Shows the fixed set of player position filters as tappable labels and keeps track of which one
 * is highlighted. A tap first moves the highlight by refreshing the old and new rows, then passes
 * the filter to the optional callback. Binding reads the selection held in this adapter to set
 * each label's selected state, so the highlight follows whichever filter was tapped last.
 */
package com.belvolio.tracking.ui.playerlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.belvolio.tracking.R
import com.belvolio.tracking.adapters.SimpleBindingAdapter
import com.belvolio.tracking.binding.ListItemPlaysFilterBinding
import com.belvolio.tracking.models.PlayerFilter

/**
 * Inflates, binds and recycles items for a list of [PlayerFilter]
 */
class FilterAdapter(
    private val context: Context,
    private val onFilterSelected: ((PlayerFilter) -> Unit)?
) :
    SimpleBindingAdapter<PlayerFilter, ListItemPlaysFilterBinding>(object : DiffUtil.ItemCallback<PlayerFilter>() {
        /**
         * Enum constants are singletons, so identity comparison still matches each filter with
         * itself across list submissions.
         */
        override fun areItemsTheSame(oldItem: PlayerFilter, newItem: PlayerFilter) = oldItem === newItem
        override fun areContentsTheSame(oldItem: PlayerFilter, newItem: PlayerFilter) = oldItem.filterName == newItem.filterName
    }) {

    // The highlight lives only in this adapter and starts on ALL_PLAYERS; nothing outside the
    // adapter sets it.
    private var selectedFilter = PlayerFilter.ALL_PLAYERS

    private fun getFilterLabel(filter: PlayerFilter) = when (filter) {
        PlayerFilter.ALL_PLAYERS -> context.getString(R.string.button_all_players)
        PlayerFilter.CENTER -> context.getString(R.string.button_center)
        PlayerFilter.RIGHT_WING -> context.getString(R.string.button_right_wing)
        PlayerFilter.LEFT_WING -> context.getString(R.string.button_left_wing)
        PlayerFilter.DEFENCE -> context.getString(R.string.button_defence)
    }

    override fun bindItem(binding: ListItemPlaysFilterBinding, item: PlayerFilter, position: Int) {
        // The listener is set again on every bind, so a recycled row reports the filter it now
        // shows.
        binding.root.setOnClickListener {
            updateSelection(item)
            onFilterSelected?.invoke(item)
        }
        binding.filterNameText.text = getFilterLabel(item)
        // Only the row equal to selectedFilter gets the selected state, which drives the label's
        // highlighted look.
        binding.filterNameText.isSelected= item == selectedFilter
    }

    private fun updateSelection(item: PlayerFilter) {
        // With the list [ALL_PLAYERS, CENTER, RIGHT_WING, LEFT_WING, DEFENCE], tapping LEFT_WING
        // refreshes row 0 to clear it, switches the selection and then refreshes row 3 to
        // highlight it.
        notifyItemChanged(currentList.indexOf(selectedFilter), selectedFilter)
        selectedFilter = item
        notifyItemChanged(currentList.indexOf(selectedFilter), selectedFilter)
    }

    override fun createBinding(parent: ViewGroup): ListItemPlaysFilterBinding {
        return ListItemPlaysFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

}
