/*
 * Pairs a feed card with its style and carousel slot. The three getters read through to the card
 * each time, and item is the only changeable state.
 */
package com.belravel.nba.mobile.home.cards

/**
 * A card as the list shows it: the feed's card, the feed's style, its place in a carousel and the
 * item loaded from its source (null until loaded).
 */
class ShadowCard(val card: Card, val style: Style, val carouselPosition: Int = 0) {

    val contentType get() = card.contentType
    val analyticsId get() = card.analyticsId
    val additionalCardData get() = card.additionalCardData
    var item: Any? = null
}
