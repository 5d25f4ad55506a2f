/*
 * Reads colour strings from a Style node through Color.parseColor on every getter call, with
 * nothing cached. Each card colour getter falls back to a colour resource when its child is
 * missing or empty. backgroundColor has no fallback and is null instead.
 */
package com.belravel.nba.mobile.home.cards

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.belravel.memberships.data.model.XmlParser.Node
import com.belravel.nba.mobileapp.R

/**
 * A cards feed's style (a Style node): the screen's background colour and the cards' colours,
 * background image and corner radius; a colour the feed leaves out takes the app's card colour.
 */
class Style(private val node: Node) {

    /** A card's corner radius, in dp. */
    class CardCornerRadius(val radiusInDp: Int)

    val backgroundColor: Int? = parse("BackgroundColor")
    val cardBackgroundImageUrl: String = node.getTextForChild("CardBackgroundImageUrl")
    /**
     * 8 is passed as the default radius, read as dp.
     */
    val cardCornerRadius = CardCornerRadius(node.getIntChildWithName("CardCornerRadius", 8))

    fun getCardBGColor(c: Context) = color(c, "CardBackgroundColor", R.color.card_background)
    fun getCardBorderColor(c: Context) = color(c, "CardBorderColor", R.color.card_border)
    fun getCardPrimaryTextColor(c: Context) = color(c, "CardPrimaryTextColor", R.color.card_primary_text)
    fun getCardSecondaryTextColor(c: Context) = color(c, "CardSecondaryTextColor", R.color.card_secondary_text)
    /**
     * Several getters share a fallback. Tertiary text uses the secondary text colour, the
     * secondary and tertiary tints share card_tint, and all three tint text colours share
     * card_tint_text.
     */
    fun getCardTertiaryTextColor(c: Context) = color(c, "CardTertiaryTextColor", R.color.card_secondary_text)
    fun getCardPrimaryTintColor(c: Context) = color(c, "CardPrimaryTintColor", R.color.card_primary_tint)
    fun getCardSecondaryTintColor(c: Context) = color(c, "CardSecondaryTintColor", R.color.card_tint)
    fun getCardTertiaryTintColor(c: Context) = color(c, "CardTertiaryTintColor", R.color.card_tint)
    fun getCardPrimaryTintTextColor(c: Context) = color(c, "CardPrimaryTintTextColor", R.color.card_tint_text)
    fun getCardSecondaryTintTextColor(c: Context) = color(c, "CardSecondaryTintTextColor", R.color.card_tint_text)
    fun getCardTertiaryTintTextColor(c: Context) = color(c, "CardTertiaryTintTextColor", R.color.card_tint_text)

    /**
     * An empty child gives null. Otherwise Color.parseColor turns "#FF0000" into opaque red and
     * throws IllegalArgumentException on text it cannot parse.
     */
    private fun parse(name: String): Int? = node.getTextForChild(name).takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }

    private fun color(c: Context, name: String, @ColorRes fallback: Int): Int = parse(name) ?: ContextCompat.getColor(c, fallback)
}
