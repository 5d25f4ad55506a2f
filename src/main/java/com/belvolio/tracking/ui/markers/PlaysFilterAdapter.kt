/*
 * Shows MatchPlaysFilter values as rows with localized labels and keeps one selected filter,
 * starting at ALL_PLAYS. A row click moves the selection, rebinds the old and new rows, then hands
 * the filter to onItemClick. The selection lives only in this adapter and changes only through row
 * clicks.
 */
package com.belvolio.tracking.ui.markers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.belvolio.tracking.R
import com.belvolio.tracking.adapters.SimpleBindingAdapter
import com.belvolio.tracking.binding.ListItemPlaysFilterBinding
import com.belvolio.tracking.models.MatchPlaysFilter

class PlaysFilterAdapter(
    private val context: Context,
    private val onItemClick: ((MatchPlaysFilter) -> Unit)?,
) : SimpleBindingAdapter<MatchPlaysFilter, ListItemPlaysFilterBinding>(
    diffCallback = object : DiffUtil.ItemCallback<MatchPlaysFilter>() {
        override fun areItemsTheSame(oldItem: MatchPlaysFilter, newItem: MatchPlaysFilter): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: MatchPlaysFilter, newItem: MatchPlaysFilter): Boolean =
            oldItem.filterName == newItem.filterName
    }
) {
    private var selectedFilter: MatchPlaysFilter = MatchPlaysFilter.ALL_PLAYS

    private fun filterLabel(filter: MatchPlaysFilter) = when (filter) {
        MatchPlaysFilter.ALL_PLAYS -> context.getString(R.string.button_all_plays)
        MatchPlaysFilter.GOALS -> context.getString(R.string.button_goals)
        MatchPlaysFilter.SHOTS -> context.getString(R.string.button_shots)
        MatchPlaysFilter.PASSES -> context.getString(R.string.button_passes)
        MatchPlaysFilter.TURNOVERS -> context.getString(R.string.button_turnovers)
    }

    private fun updateSelection(newFilter: MatchPlaysFilter) {
        // The old row is notified before selectedFilter changes and the new row after it, so both
        // rows rebind and bindItem sees the new selection; moving from GOALS to SHOTS, for
        // example, clears GOALS and highlights SHOTS.
        notifyItemChanged(currentList.indexOf(selectedFilter), selectedFilter)
        selectedFilter = newFilter
        notifyItemChanged(currentList.indexOf(selectedFilter), selectedFilter)
    }

    override fun bindItem(binding: ListItemPlaysFilterBinding, item: MatchPlaysFilter, position: Int) {
        binding.root.setOnClickListener {
            updateSelection(item)
            onItemClick?.invoke(item)
        }
        binding.filterNameText.text = filterLabel(item)
        // Identity comparison is enough because each enum constant exists once.
        binding.filterNameText.isSelected = (item === selectedFilter)
    }

    override fun createBinding(parent: ViewGroup): ListItemPlaysFilterBinding =
        ListItemPlaysFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
