package com.belravel.nba.mobile.home.cards

import com.belravel.memberships.data.model.XmlParser.Node

/**
 * One card of a cards feed (a Card node): its layout type, its content type, the parameters that
 * say where its content comes from, and the link a tap opens.
 */
open class Card(node: Node) {

    enum class CardType { Unknown, Standard, Carousel, Header, Footer, Inline }

    enum class ContentType { Unknown, News, Media, Video, Gallery, Game, Schedule, Scores, PlayerStats, Standings, Countdown, AutoRefreshToggle, ArticleTextPicker, AppVersion, HTML, WSC }

    class Parameters(node: Node) {
        val path: String = node.getTextForChild("Path")
        var sourceID: String = node.getTextForChild("SourceID")
    }

    val cardType: CardType = enumOr(node.getAttributeWithName("Type"), CardType.Unknown)
    val contentType: ContentType = enumOr(node.getAttributeWithName("ContentType"), ContentType.Unknown)
    val title: String = node.getTextForChild("Title")
    val subtitle: String = node.getTextForChild("Subtitle")
    val imageUrl: String = node.getTextForChild("ImageUrl")
    val clickthroughUrl: String = node.getTextForChild("ClickthroughUrl")
    val analyticsId: String = node.getAttributeWithName("AnalyticsId")
    val parameters = Parameters(node.getChildWithName("Parameters"))

    companion object {
        inline fun <reified T : Enum<T>> enumOr(name: String?, default: T): T =
            enumValues<T>().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: default
    }
}
