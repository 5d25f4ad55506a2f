package com.belravel.nba.mobile.home.cards

import com.belravel.common.android.model.DynamicTitleBarData
import com.belravel.memberships.data.model.XmlParser.Node
import com.belravel.nba.mobile.home.sources.Source

class CardsListResponse(val response: Node) {

    val mainCards: MutableList<Card> = ArrayList()
    val repetitionCards: MutableList<Card> = ArrayList()
    val footerCards: MutableList<Card> = ArrayList()
    val headerCards: MutableList<Card> = ArrayList()
    val sources: MutableList<Source> = ArrayList()
    val style: Style
    var dynamicTitleBarData: DynamicTitleBarData? = null

    init {
        val styleNode = response.getChildWithName("Style")
        style = Style(styleNode)
        // Each section's cards pass through the same filter, so unknown card or content types
        // never reach any list.
        var cardNodes = response.getChildWithName("Cards").getChildrenWithName("Card")

        addCardsTo(mainCards, cardNodes)

        cardNodes = response.getChildWithName("Repetitions").getChildrenWithName("Card")
        addCardsTo(repetitionCards, cardNodes)

        cardNodes = response.getChildWithName("FooterCards").getChildrenWithName("Card")
        addCardsTo(footerCards, cardNodes)

        cardNodes = response.getChildWithName("HeaderCards").getChildrenWithName("Card")
        addCardsTo(headerCards, cardNodes)

        val sourceNodes =  response.getChildWithName("Sources").getChildrenWithName("Source")

        for (node in sourceNodes) {
            val source = Source(node)
            // The contentType will be Unknown if the source is not recognized in the app
            if (source.contentType != Card.ContentType.Unknown) {
                sources.add(source)
            }
        }

        //Dynamic titlebar data from style node
        val ycStyleNode = response.getChildWithName("Style")

        if (ycStyleNode.hasChildWithName("TitleBarLeftLocationType") || ycStyleNode.hasChildWithName(
                "TitleBarMidLocationType"
            ) || ycStyleNode.hasChildWithName("TitleBarRightLocationType")) {
            // Title bar data is built only when at least one of the three location types is
            // present; otherwise it stays null.
            dynamicTitleBarData = DynamicTitleBarData(ycStyleNode)
        }
    }


    /** Adds the cards built from the source nodes to the destination list, skipping unknown cards.
     * Cards that require data from a source and have neither a path nor a sourceID get the
     * default source key for their contentType
     * @param destination - list where the cards will be added
     * @param source - list of Nodes
     */
    private fun addCardsTo(destination: MutableList<Card>, source: List<Node>) {
        for (node in source) {
            val card = Card(node)
            if (card.cardType != Card.CardType.Unknown && card.contentType != Card.ContentType.Unknown) {
                if (requiresDataFromSource(card)) {
                    // All cards which require data from the source must have a valid source ID
                    val path = card.parameters.path

                    // An explicit path wins over a source; the default source key is filled in
                    // only when both path and sourceID are empty.
                    if (path.isEmpty()) {
                        val sourceID = card.parameters.sourceID
                        if (sourceID.isEmpty()) {
                            card.parameters.sourceID = Source.keyForContentType(card.contentType)
                        }
                    }
                }

                destination.add(card)
            }
        }
    }


    /**
     * This check also clears sourceID on the listed self-contained types, so calling it mutates
     * the card.
     */
    private fun requiresDataFromSource(card: Card): Boolean {
        when (card.contentType) {
            Card.ContentType.Countdown, Card.ContentType.AutoRefreshToggle, Card.ContentType.ArticleTextPicker,
            Card.ContentType.AppVersion, Card.ContentType.HTML, Card.ContentType.WSC -> {
                card.parameters.sourceID = ""   // Clear the source if necessary. Some of these cards may have a source ID present
                return false
            }
            else -> return true
        }
    }
}
