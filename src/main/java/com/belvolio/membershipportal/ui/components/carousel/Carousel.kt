/*
 * Holds display-ready carousel data: a colored header and its cards, each card carrying the action
 * string used when it is tapped.
 */
package com.belvolio.membershipportal.ui.components.carousel

import androidx.annotation.ColorInt

data class Carousel(
    val headerCopy: String,
    @ColorInt val headerCopyColor: Int,
    val items: List<Card>,
) {
    data class Card(
        val featuredImageUrl: String? = null,
        val header: String? = null,
        @ColorInt val headerColor: Int,
        val action: String,
        @ColorInt val backgroundColor: Int? = null,
        val isViewMore: Boolean = false
    )
}
