package com.belravel.nba.mobile.home.recycler

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.alletec.wsc.viewholders.WscStoriesViewHolder
import com.belravel.nba.mobile.gamestats.GameStatsCardData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.CardCreator
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView
import com.belravel.nba.mobile.home.recycler.mediaviewholders.WscStoriesCard
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF41ViewHolder
import com.belravel.nba.mobile.home.recycler.statsviewholders.CardPlayerStatsF45ViewHolder
import com.belravel.nba.mobile.home.sources.Source
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * The cards of a feed, each drawn by the holder of its content type and format (player stats: F41,
 * or F45 for the picture-only format; a game: its game flow, shot tracker or box score card; any other card: its
 * title and subtitle). A tap on a card opens its clickthrough link, unless onCardClick takes it.
 */
class CardsRecyclerViewAdapter(context: Context, private val cards: List<ShadowCard>, sources: List<Source>) : RecyclerView.Adapter<BaseViewHolder>() {

    private val loader = RecyclerViewDataLoader(context, this, sources)

    /** When set, a card's tap goes here (with the card's position) instead of opening its link. */
    var onCardClick: ((Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val card = cards[position].card
        return when {
            card.contentType == Card.ContentType.PlayerStats && card.format.equals("F45", true) -> TYPE_PLAYER_STATS_F45
            card.contentType == Card.ContentType.PlayerStats -> TYPE_PLAYER_STATS_F41
            card.contentType == Card.ContentType.WSC && card.format == WscStoriesViewHolder.TYPE_WSC_STORIES_PRESET -> WscStoriesViewHolder.TYPE_WSC_STORIES
            card.contentType == Card.ContentType.Game -> TYPE_GAME
            else -> TYPE_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        TYPE_PLAYER_STATS_F41 -> CardPlayerStatsF41ViewHolder(inflate(parent, R.layout.card_player_stats_f41), loader)
        TYPE_PLAYER_STATS_F45 -> CardPlayerStatsF45ViewHolder(inflate(parent, R.layout.card_player_stats_f45), loader)
        WscStoriesViewHolder.TYPE_WSC_STORIES -> WscStoriesCard(parent)
        TYPE_GAME -> GameCardViewHolder(AnalyticsReportingCardView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }, loader)
        else -> TextCardViewHolder(inflate(parent, R.layout.card_list_item))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val card = cards[position]
        holder.bind(card)
        holder.itemView.setOnClickListener {
            val onClick = onCardClick
            if (onClick != null) onClick(position)
            else if (card.card.clickthroughUrl.isNotEmpty()) YCUrlResolver.get().resolveUrl(card.card.clickthroughUrl, it.context)
        }
    }

    override fun getItemCount() = cards.size

    private fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)

    /** A card shown by its title and subtitle. */
    class TextCardViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.card_list_item_title)!!
        private val subtitle: TextView = itemView.findViewById(R.id.card_list_item_subtitle)!!

        override fun bind(card: ShadowCard) {
            updateStyling(card.style)
            title.text = card.card.title
            subtitle.text = card.card.subtitle
        }

        override fun updateCardPrimaryTextColor(primaryTextColor: Int) = title.setTextColor(primaryTextColor)

        override fun updateCardTertiaryTextColor(tertiaryTextColor: Int) = subtitle.setTextColor(tertiaryTextColor)
    }

    /** A game card, drawn by CardCreator (format GameFlow, ShotTracker or BoxScore) once the game's stats are loaded. */
    class GameCardViewHolder(itemView: View, private val loader: RecyclerViewDataLoader) : BaseViewHolder(itemView) {
        override fun bind(card: ShadowCard) {
            val data = card.item as? GameStatsCardData ?: return loader.loadDataFor(card, adapterPosition)
            val activity = context as Activity
            cardView.removeAllViews()
            cardView.addView(when (card.card.format.uppercase()) {
                "SHOTTRACKER" -> CardCreator.getShotTrackerCard(cardView, data, activity, card.analyticsId)
                "BOXSCORE" -> CardCreator.getBoxCard(cardView, data, activity, card.analyticsId)
                else -> CardCreator.getGameFlowCard(cardView, data, activity, card.analyticsId)
            })
        }
    }

    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_PLAYER_STATS_F41 = 41
        const val TYPE_PLAYER_STATS_F45 = 45
        const val TYPE_GAME = 2
    }
}
