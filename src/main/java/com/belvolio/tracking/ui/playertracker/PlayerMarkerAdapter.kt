/*
 * Binds Marker items into play rows for a RecyclerView list, diffing by marker id, and keeps a
 * single-row selection highlight. A row tap records the tapped marker id. It then re-binds the old
 * and new rows so contentContainer's selected state follows, and passes the marker to the optional
 * callback.
 */
package com.belvolio.tracking.ui.playertracker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.belvolio.tracking.R
import com.belvolio.tracking.adapters.SimpleBindingAdapter
import com.belvolio.tracking.adapters.loadImage
import com.belvolio.tracking.binding.PlayerPlayItemBinding as ListItemPlayerPlayBinding
import com.belvolio.tracking.extensions.setVisible
import com.belvolio.tracking.ui.markers.Marker

/**
 * onMarkerClick may be null, in which case a tap only moves the highlight.
 */
class PlayerMarkerAdapter(private val onMarkerClick: ((marker: Marker) -> Unit)?) :
    SimpleBindingAdapter<Marker, ListItemPlayerPlayBinding>(
        object : DiffUtil.ItemCallback<Marker>() {
            /**
             * Rows count as the same item when their nested marker ids match, so a marker whose
             * other fields change is updated in place rather than removed and re-added.
             */
            override fun areItemsTheSame(oldItem: Marker, newItem: Marker) =
                oldItem.marker.markerId == newItem.marker.markerId

            override fun areContentsTheSame(oldItem: Marker, newItem: Marker) =
                oldItem == newItem
        }
    ) {

    // Id of the highlighted marker, or null until the first tap; it lives only in this adapter
    // instance.
    private var selectedMarkerId: String? = null

    override fun bindItem(binding: ListItemPlayerPlayBinding, item: Marker, position: Int) {
        binding.playSummaryView.setData(item.description)
        binding.playTimeText.text = item.clockAndPeriod
        binding.playDetailsText.text = item.title

        // The avatar is hidden when there is no headshot; otherwise it is loaded circle-cropped
        // with a placeholder drawable.
        binding.playerAvatarImageView.setVisible(item.headshot != null)
        item.headshot?.let {
            binding.playerAvatarImageView.loadImage(it) {
                circleCrop()
                    .placeholder(R.drawable.ic_headshot_placeholder)
            }
        }
        // Re-evaluated on every bind, which is why selectMarker only has to notify rows for them
        // to show the new highlight.
        binding.contentContainer.isSelected = selectedMarkerId == item.marker.markerId

        binding.root.setOnClickListener {
            selectMarker(item)
            onMarkerClick?.invoke(item)
        }
    }

    override fun createBinding(parent: ViewGroup): ListItemPlayerPlayBinding {
        return ListItemPlayerPlayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    // The scan visits every row rather than stopping at the first match, so rows sharing the old
    // id all lose the highlight; the tapped row is then found through equals-based indexOf.
    private fun selectMarker(marker: Marker) {
        val prev = selectedMarkerId
        selectedMarkerId = marker.marker.markerId
        // Refresh the previously selected rows so they lose their highlight
        if (prev != null) {
            for (index in currentList.indices) {
                if (currentList[index].marker.markerId == prev) {
                    notifyItemChanged(index)
                }
            }
        }
        notifyItemChanged(currentList.indexOf(marker))
    }
}
