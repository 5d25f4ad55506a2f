/*
 * Joins four parts with "|" into one typeMinor string, with the content type name upper-cased.
 */
package com.belravel.nba.mobile.home.cards.ui

import com.belravel.nba.mobile.home.cards.Card

/**
 * Builds the typeMinor a redesigned card reports: "CONTENT_TYPE|analyticsId|carouselPosition|itemId".
 */
class RedesignAnalyticsReporter {

    /**
     * For example, Game, "a1", 3 and a null itemId give "GAME|a1|3|". A null itemId becomes an
     * empty last field.
     */
    fun buildAnalyticsTypeMinor(contentType: Card.ContentType, analyticsId: String, carouselPosition: Int, itemId: String?): String =
        listOf(contentType.name.uppercase(), analyticsId, carouselPosition.toString(), itemId.orEmpty()).joinToString("|")
}
