/*
 * Shows a list of Marker rows and keeps at most one of them selected, tracked only by its marker
 * id. A click on a row stores that id, asks the adapter to redraw both the old and the new
 * selected rows, and then passes the item to the optional callback. When a row is redrawn,
 * bindItem checks it against the stored id and sets the highlight and the avatar opacity. The diff
 * callback treats two Markers as the same row when their markerId matches, and as unchanged only
 * when they are equal.
 */
package com.belvolio.tracking.ui.matchtracker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.belvolio.tracking.R
import com.belvolio.tracking.adapters.SimpleBindingAdapter
import com.belvolio.tracking.binding.MatchPlayItemBinding as ListItemMatchPlayBinding
import com.belvolio.tracking.extensions.setVisible
import com.belvolio.tracking.adapters.loadImage
import com.belvolio.tracking.ui.markers.Marker

class MatchPlayerAdapter(private val onItemClick: ((Marker) -> Unit)?) :
    SimpleBindingAdapter<Marker, ListItemMatchPlayBinding>(
        object :
            DiffUtil.ItemCallback<Marker>() {
            override fun areContentsTheSame(
                oldItem: Marker,
                newItem: Marker,
            ): Boolean = oldItem == newItem

            /**
             * Matching on markerId lets a Marker whose content changed be redrawn in place rather
             * than removed and inserted again.
             */
            override fun areItemsTheSame(
                oldItem: Marker,
                newItem: Marker,
            ): Boolean = oldItem.marker.markerId == newItem.marker.markerId
        },
    ) {
    // Null means no row is selected. Keeping the id, not the item, lets the selection survive a
    // new list as long as that id is still present.
    private var selectedMarkerId: String? = null

    // Refreshes the previously selected row and the newly selected one.
    private fun updateSelection(item: Marker) {
        val lastSelectedMarker = selectedMarkerId
        selectedMarkerId = item.marker.markerId
        if (lastSelectedMarker != null) {
            // The whole list is scanned, so every row that carries the previous id is redrawn.
            currentList.forEachIndexed { index, marker ->
                if (marker.marker.markerId == lastSelectedMarker) {
                    notifyItemChanged(index)
                }
            }
        }
        // The new row is found by equality with the clicked item.
        notifyItemChanged(currentList.indexOf(item))
    }

    override fun bindItem(
        binding: ListItemMatchPlayBinding,
        item: Marker,
        position: Int,
    ) {
        binding.contentContainer.isSelected = selectedMarkerId == item.marker.markerId

        binding.playSummaryView.setSelectedFromParent(binding.contentContainer.isSelected)
        binding.playDetailsText.text = item.title
        binding.playTimeText.text = item.clockAndPeriod
        binding.playSummaryView.setData(item.description)
        binding.playerAvatarImageView.setVisible(item.headshot != null)
        binding.playerAvatarImageView.loadImage(item.headshot) {
            circleCrop()
                .placeholder(R.drawable.ic_headshot_placeholder)
        }
        binding.playerTeamLogo.loadImage(item.teamLogoUrl)
        // The selected row's avatar is fully opaque, while every other row shows at 0.4 alpha.
        binding.playerAvatarImageView.alpha = if (binding.contentContainer.isSelected) 1f else .4f
        // The listener is set again on each bind, so it always holds the item that this row
        // currently shows.
        binding.root.setOnClickListener {
            updateSelection(item)
            onItemClick?.invoke(item)
        }
    }

    override fun createBinding(parent: ViewGroup): ListItemMatchPlayBinding =
        ListItemMatchPlayBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
}
