/*
 * Binds KeyItemStats entries to rows that show a name from a string resource, the item's value
 * text and an optional unit label. Diffing defers to each item's own isSameItem and
 * hasSameContents checks. The unit label appears only when the item has a unit resource id.
 */
package com.belvolio.tracking.ui.playertracker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.belvolio.tracking.adapters.SimpleBindingAdapter
import com.belvolio.tracking.binding.PlayerTrackerItemBinding as ListItemPlayerTrackerBinding
import com.belvolio.tracking.models.ItemStats.KeyItemStats
import com.belvolio.tracking.extensions.hide
import com.belvolio.tracking.extensions.show

/**
 * An adapter that binds instances of [KeyItemStats] to list item views.
 */
class PlayerTrackerAdapter(private val context: Context) :
    SimpleBindingAdapter<KeyItemStats, ListItemPlayerTrackerBinding>(
        object : DiffUtil.ItemCallback<KeyItemStats>() {
            override fun areItemsTheSame(oldItem: KeyItemStats, newItem: KeyItemStats): Boolean {
                return oldItem.isSameItem(newItem)
            }

            /**
             * Runs only for pairs that areItemsTheSame matched, and decides whether that row needs
             * rebinding.
             */
            override fun areContentsTheSame(oldItem: KeyItemStats, newItem: KeyItemStats): Boolean {
                return oldItem.hasSameContents(newItem)
            }
        }
    ) {

    override fun createBinding(parent: ViewGroup): ListItemPlayerTrackerBinding {
        return ListItemPlayerTrackerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(binding: ListItemPlayerTrackerBinding, item: KeyItemStats, position: Int) {
        binding.itemNameText.text = context.getString(item.itemNameResId)
        // The value is shown exactly as the item holds it, with no formatting here.
        binding.itemValueText.text = item.itemValue

        // A null itemUnitResId leaves unit null, which selects the hidden branch below.
        val unit = item.itemUnitResId?.let {
            context.getString(it)
        }
        // Both branches set visibility because rows are recycled, so a row that earlier showed a
        // unit must be hidden again.
        if (unit == null) {
            binding.itemUnitText.hide()
        } else {
            binding.itemUnitText.text = unit
            binding.itemUnitText.show()
        }
    }
}
