/*
 * Renders player stat rows in a RecyclerView through a generic multi-type binding adapter, and
 * diffs items with the ItemStats comparison methods. createBinding inflates one of two row layouts
 * from the view type. bindItem then fills the row by checking which binding class it received and
 * casting the item to the matching ItemStats subtype. Key stat rows show a resolved label, a value
 * and an optional unit; detail rows show up to three entries and a button that calls onViewMore.
 */
package com.belvolio.tracking.ui.playertracker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.belvolio.tracking.adapters.MultiTypeBindingAdapter
import com.belvolio.tracking.binding.PlayerTrackerItemBinding as ListItemPlayerTrackerBinding
import com.belvolio.tracking.binding.ListItemPlayerTrackerDetailsBinding
import com.belvolio.tracking.extensions.hide
import com.belvolio.tracking.extensions.show
import com.belvolio.tracking.models.ItemStats

/**
 * The context resolves string resource ids into text for the key stat rows; onViewMore may be
 * null, in which case the button still shows but a click does nothing.
 */
class PlayerTrackerAdapter2(
    private val context: Context,
    private val onViewMore: (() -> Unit)?
) : MultiTypeBindingAdapter<ItemStats, ViewBinding>(
    object : DiffUtil.ItemCallback<ItemStats>() {
        /**
         * Row identity and content equality are both delegated to ItemStats, so DiffUtil animates
         * a change in place only when isSameItem holds for the old and new entries.
         */
        override fun areItemsTheSame(
            oldItem: ItemStats,
            newItem: ItemStats
        ): Boolean = oldItem.isSameItem(newItem)

        override fun areContentsTheSame(
            oldItem: ItemStats,
            newItem: ItemStats
        ): Boolean = oldItem.hasSameContents(newItem)
    }
) {

    // Every row is rendered with the key stats layout
    override fun viewTypeFor(position: Int, item: ItemStats): Int = VIEW_TYPE_KEY_STATS

    // Inflates without attaching to the parent, since RecyclerView attaches the row itself; any
    // view type other than the two constants throws.
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        when (viewType) {
            VIEW_TYPE_KEY_STATS -> {
                ListItemPlayerTrackerBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            }

            VIEW_TYPE_DETAILS_STATS -> {
                ListItemPlayerTrackerDetailsBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            }

            else -> throw IllegalStateException("Invalid view types: $viewType")
        }

    // Dispatch is on the binding class rather than the view type, so each branch's cast of item
    // fails with ClassCastException if an item of the other subtype reaches that layout.
    override fun bindItem(binding: ViewBinding, item: ItemStats, position: Int) {
        when (binding) {
            is ListItemPlayerTrackerDetailsBinding -> {
                val data = (item as ItemStats.DetailItemsStats)
                // A null details list counts as empty and shows only the no-shifts text.
                if (data.detailsItems.orEmpty().isEmpty()) {
                    binding.noShiftsDataText.visibility = View.VISIBLE
                    binding.shiftsDataContainer.visibility = View.GONE
                } else {
                    binding.noShiftsDataText.visibility = View.GONE
                    binding.shiftsDataContainer.visibility = View.VISIBLE
                    // The list is known to be non-empty here, so index 0 exists.
                    binding.topItem.setData(data.detailsItems.orEmpty().get(0))
                    // Middle and bottom are hidden when absent, so a recycled view does not show
                    // values from an earlier, longer list.
                    if (data.detailsItems.orEmpty().size > 1) {
                        binding.middleItem.setData(data.detailsItems.orEmpty().get(1))
                        binding.middleItem.visibility = View.VISIBLE
                    } else {
                        binding.middleItem.visibility = View.GONE
                    }

                    if (data.detailsItems.orEmpty().size > 2) {

                        binding.bottomItem.setData(data.detailsItems.orEmpty().get(2))
                        binding.bottomItem.visibility = View.VISIBLE
                    } else {
                        binding.bottomItem.visibility = View.GONE
                    }
                    // The button is shown only when more than three items follow, so a recycled
                    // row does not keep it.
                    if (data.detailsItems.orEmpty().size > 3) {
                        binding.viewMoreButton.visibility = View.VISIBLE
                        // Example: with five entries, the top, middle and bottom rows show entries
                        // 0 to 2 and the button is visible; the listener is set again on every
                        // bind.
                        binding.viewMoreButton.setOnClickListener {
                            onViewMore?.invoke()
                        }
                    } else {
                        binding.viewMoreButton.visibility = View.GONE
                    }


                }
            }

            else -> {
                // Every binding that is not the details layout is assumed to be the key stats
                // layout.
                binding as ListItemPlayerTrackerBinding
                val data = (item as ItemStats.KeyItemStats)
                binding.itemNameText.text = context.getString(data.itemNameResId)
                binding.itemValueText.text = data.itemValue
                // A null unit id hides the unit text, so a recycled row never keeps the unit of an
                // earlier item.
                data.itemUnitResId?.let { itemUnit ->
                    binding.itemUnitText.text = context.getString(itemUnit)
                    binding.itemUnitText.show()
                } ?: binding.itemUnitText.hide()
            }
        }
    }

    companion object {

        /**
         * These constants are the only values createBinding accepts.
         */
        private const val VIEW_TYPE_KEY_STATS = 1
        private const val VIEW_TYPE_DETAILS_STATS = 2
    }


}
