/*
 * loadDataFor is the only entry point. The loader keeps no results itself, only the set of cards
 * already requested, and it reports back by notifying the adapter at the position it was given.
 */
package com.belravel.nba.mobile.home.cards

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belravel.common.android.fragment.DataLoader
import com.belravel.memberships.data.model.XmlParser.Node
import com.belravel.nba.mobile.gamestats.basketball.BasketballStatsCardData
import com.belravel.nba.mobile.home.sources.Source
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobileapp.R

/**
 * Loads a card's item from its path, or from the path of the feed source its sourceID names
 * (cards_url + path), keeps it on the card and redraws the card's row. Each card is asked for once.
 */
class RecyclerViewDataLoader(private val context: Context, private val adapter: RecyclerView.Adapter<*>, private val sources: List<Source>) {

    /**
     * ShadowCard has no equals of its own, so this set tracks card objects by identity; a new
     * ShadowCard for the same feed card is loaded again.
     */
    private val requested = HashSet<ShadowCard>()

    fun loadDataFor(card: ShadowCard, position: Int) {
        // A non-empty path wins. Otherwise the first source whose key equals sourceID supplies its
        // path: sourceID "scores" with a source keyed "scores" and path "/s" gives "/s".
        val path = card.card.parameters.path.ifEmpty { sources.firstOrNull { it.key == card.card.parameters.sourceID }?.path.orEmpty() }
        // The card is marked before the load starts, so this loader does not request a failed load
        // again.
        if (path.isEmpty() || !requested.add(card)) return
        val url = context.getString(R.string.cards_url) + path
        object : DataLoader(0, context) {
            override fun getLoadingUrl() = url
        }.dispatchLoad(object : DataLoader.LoadFunctionWrapper {
            override fun loadCallback(node: Node) {
                card.item = when (card.contentType) {
                    Card.ContentType.PlayerStats -> PlayerData(node)
                    Card.ContentType.Game -> BasketballStatsCardData(node)
                    else -> node
                }
            }

            override fun loadJSONCallback(jsonObjectStr: String?) {}

            override fun populateCallback() {
                if (card.item != null) adapter.notifyItemChanged(position)
            }
        }, true)
    }
}
