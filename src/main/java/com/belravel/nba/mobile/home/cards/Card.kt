/*
 * Reads one Card node into read-only properties, except sourceID, which can be changed.
 * Unrecognised type names fall back to Unknown instead of failing. AdditionalCardData children
 * become a map from name to text.
 */
package com.belravel.nba.mobile.home.cards

import com.belravel.memberships.data.model.XmlParser.Node
import com.belravel.nba.mobile.statistics.player.data.PlayerData

/**
 * One card of a cards feed (a Card node): its layout type, its format (F41, F45...), its content type, the parameters that
 * say where its content comes from, and the link a tap opens.
 */
open class Card(node: Node) {

    enum class CardType { Unknown, Standard, Carousel, Header, Footer, Inline }

    enum class ContentType { Unknown, News, Media, Video, Gallery, Game, Schedule, Scores, PlayerStats, Standings, Countdown, AutoRefreshToggle, ArticleTextPicker, AppVersion, HTML, WSC }

    class Parameters(node: Node) {
        val path: String = node.getTextForChild("Path")
        var sourceID: String = node.getTextForChild("SourceID")
    }

    val format: String = node.getAttributeWithName("Format")
    val cardType: CardType = enumOr(node.getAttributeWithName("Type"), CardType.Unknown)
    val contentType: ContentType = enumOr(node.getAttributeWithName("ContentType"), ContentType.Unknown)
    val title: String = node.getTextForChild("Title")
    val subtitle: String = node.getTextForChild("Subtitle")
    val imageUrl: String = node.getTextForChild("ImageUrl")
    val clickthroughUrl: String = node.getTextForChild("ClickthroughUrl")
    val analyticsId: String = node.getAttributeWithName("AnalyticsId")
    val parameters = Parameters(node.getChildWithName("Parameters"))
    /**
     * Null when AdditionalCardData has no children. Otherwise each child's name maps to its text,
     * with empty text for null, and a repeated name keeps the later value.
     */
    val additionalCardData: HashMap<String, String>? = node.getChildWithName("AdditionalCardData").allChildren
        .takeIf { it.isNotEmpty() }?.associateTo(HashMap()) { it.name to it.text.orEmpty() }

    companion object {
        /** The player a player-stats card shows, once its source has been loaded. */
        @JvmStatic
        fun getPlayerStatsItem(card: ShadowCard): PlayerData? = card.item as? PlayerData

        /**
         * Matches names ignoring case: "carousel" gives Carousel, while null or "Slider" gives the
         * default. The function must be inline with a reified type for it to call enumValues on T.
         */
        inline fun <reified T : Enum<T>> enumOr(name: String?, default: T): T =
            enumValues<T>().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: default
    }
}
