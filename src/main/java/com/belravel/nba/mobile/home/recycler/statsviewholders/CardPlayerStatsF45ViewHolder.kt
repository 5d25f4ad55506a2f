/*
 * Shows a player's image on a stats card. bind applies the card style and then either asks the
 * loader for player stats at this adapter position when the card has none, or binds the stored
 * stats. bindPlayerStatsData tags analytics with the player id and loads the image with Glide.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobileapp.R

class CardPlayerStatsF45ViewHolder(itemView: View, private val loader : RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    private val playerImage : ImageView = itemView.findViewById(R.id.card_player_image)!!

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if (Card.getPlayerStatsItem(card) == null) {
            // Nothing is bound in this pass, and if the loader is null the card shows only its
            // styling.
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.let { bindPlayerStatsData(it, card) }
        }
    }

    /**
     * Populates the views with the given player data.
     *
     * @param playerData - data of the player to show
     */
    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        // The analytics minor type is built from the card fields plus the player id.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, playerData.id)
        )
        // An empty URL skips the load, so the ImageView keeps whatever it currently displays.
        if (playerData.player_card.image_url.isNotEmpty())
            Glide.with(playerImage).load(playerData.player_card.image_url).into(playerImage)
    }
}
