/*
 * Hosts a WSC stories widget in the same card wrapper layout, and exposes the wrapper's container
 * to WscStoriesViewHolder as the parent layout. On bind, the card style is applied to the holder,
 * the container is emptied, and the card's additional data and analytics id go to the interface's
 * bind overload with a Theme derived from the style. When the card carries no style, the theme
 * argument is null.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alletec.wsc.Theme
import com.alletec.wsc.viewholders.WscStoriesViewHolder
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/**
 * ViewHolder for the WSC stories.
 */

class WscStoriesCard(parentView: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.wsc_card_wrapper, parentView, false)), WscStoriesViewHolder {

    /**
     * Holds the container as it was at construction, and getParentLayout returns this value.
     */
    private val parentLayout = container

    override fun getParentLayout(): ViewGroup? {
        return parentLayout
    }
    override fun bind(card: ShadowCard) {
        if (card.style != null) {
            updateStyling(card.style)
        }
        // The `!!` fails fast if the container is absent, and the context is taken before the
        // container is emptied.
        val context = container!!.context
        // Removes the previous widget's views when the holder is recycled for another card.
        container?.removeAllViews()
        val additionalCardData = card.additionalCardData
        val analyticsId = card.analyticsId
        bind(additionalCardData, analyticsId, getTheme(card.style, context))
    }

    /**
     * Copies nine text and tint colors, the background color and the corner radius from the style
     * into a Theme, and returns null without a style.
     */
    private fun getTheme(style: Style?, c: Context): Theme? {
        if (style != null) {
            return Theme(
                style.getCardPrimaryTextColor(c),
                style.getCardSecondaryTextColor(c),
                style.getCardTertiaryTextColor(c),
                style.getCardPrimaryTintColor(c),
                style.getCardSecondaryTintColor(c),
                style.getCardTertiaryTintColor(c),
                style.getCardPrimaryTintTextColor(c),
                style.getCardSecondaryTintTextColor(c),
                style.getCardTertiaryTintTextColor(c),
                style.getCardBGColor(c),
                style.cardCornerRadius.radiusInDp
            )
        }
        return null
    }
}
