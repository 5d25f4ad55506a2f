/*
 * Binds each player's first and last name, number and headshot into a list cell and passes taps to
 * an optional callback. Diffing treats players with the same entityId as one row and redraws that
 * row only when the old and new players are not equal.
 */
package com.belvolio.tracking.ui.playerlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.belvolio.tracking.adapters.SimpleBindingAdapter
import com.belvolio.tracking.adapters.loadImage
import com.belvolio.tracking.binding.PlayerItemBinding as ListItemPlayerBinding
import com.belvolio.tracking.models.Player

/**
 * Inflates, binds and recycles items for a list of [Player]
 */
class PlayerAdapter(private val onPlayerClick: ((Player) -> Unit)?) : SimpleBindingAdapter<Player, ListItemPlayerBinding>(object : DiffUtil.ItemCallback<Player>() {
    /**
     * Matching on entityId lets an updated player keep its row instead of being removed and
     * inserted again.
     */
    override fun areItemsTheSame(oldItem: Player, newItem: Player) = oldItem.entityId == newItem.entityId
    override fun areContentsTheSame(oldItem: Player, newItem: Player) = oldItem == newItem
}) {

    override fun bindItem(binding: ListItemPlayerBinding, item: Player, position: Int) {
        binding.playerName.text = item.metaInfo.firstName
        binding.playerLastName.text =item.metaInfo.lastName
        binding.playerNumber.text = item.number
        binding.imageViewPlayer.loadImage(item.headShot)
        // The listener is set again on every bind, so a recycled cell reports the player it now
        // shows.
        binding.root.setOnClickListener {
            onPlayerClick?.invoke(item)
        }
    }

    override fun createBinding(parent: ViewGroup): ListItemPlayerBinding {
        return ListItemPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }


}
