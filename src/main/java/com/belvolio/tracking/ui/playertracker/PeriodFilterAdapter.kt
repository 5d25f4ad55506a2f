/*
 * Shows period numbers as selectable filter rows, highlights one selected period and reports taps
 * through the optional callback. Items are plain Ints that the diff callback compares by value. A
 * tap stores the new period, asks the old and new rows to rebind, and then passes the period to
 * onFilterSelected.
 */
package com.belvolio.tracking.ui.playertracker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.belvolio.tracking.R
import com.belvolio.tracking.adapters.SimpleBindingAdapter
import com.belvolio.tracking.binding.ListItemPlaysFilterBinding

class PeriodFilterAdapter(
    private val context: Context,
    private val onFilterSelected: ((period: Int) -> Unit)?
) : SimpleBindingAdapter<Int, ListItemPlaysFilterBinding>(
    object : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
    }
) {

    // Starts at 1, so the first period is drawn as selected before any tap.
    private var selectedPeriod = 1

    // Periods past the regular ones are labelled as overtime periods.
    private fun periodLabel(period: Int): String {
        // Periods are 1-based, so period 1 reads index 0; when the array has no entry, period 4
        // for example becomes "OT 1".
        return context.resources.getStringArray(R.array.periods).getOrNull(period - 1)
            ?: "OT ${period - 3}"
    }

    private fun setSelectedPeriod(period: Int) {
        // The old row is notified before the field changes and the new row after it, so bindItem
        // redraws both against the updated field.
        notifyItemChanged(currentList.indexOf(selectedPeriod), selectedPeriod)
        selectedPeriod = period
        notifyItemChanged(currentList.indexOf(selectedPeriod), selectedPeriod)
    }

    override fun createBinding(parent: ViewGroup): ListItemPlaysFilterBinding {
        return ListItemPlaysFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(binding: ListItemPlaysFilterBinding, item: Int, position: Int) {
        // The listener is set again on every bind so that it captures this row's current item.
        binding.root.setOnClickListener {
            setSelectedPeriod(item)
            onFilterSelected?.invoke(item)
        }

        binding.filterNameText.text = periodLabel(item)
        binding.filterNameText.isSelected = item == selectedPeriod
    }
}
