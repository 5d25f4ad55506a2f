/*
 * Base class for card rows. Subclasses implement bind and usually call updateStyling, which picks
 * a colour-only or an image background and then calls the text and tint hooks. The hooks do
 * nothing by default, so each subclass overrides only the ones its layout needs. cardView is the
 * reporting root, and overrideAnalyticsTypeMinor changes what it reports.
 */
package com.belravel.nba.mobile.home.recycler

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView
import com.belravel.nba.mobileapp.R

/**
 * A card row whose root is an AnalyticsReportingCardView: binds a ShadowCard, applies the feed's
 * card style through the update* steps (each one open to subclasses) and sets what the card reports.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context = itemView.context
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The cast throws if the row's root is not an AnalyticsReportingCardView, so every card layout
     * must use one as its root.
     */
    val cardView: AnalyticsReportingCardView = itemView as AnalyticsReportingCardView
    /**
     * Null when the layout has no card_parent_container; a background image is then skipped.
     */
    val container: ViewGroup? = itemView.findViewById(R.id.card_parent_container)

    abstract fun bind(card: ShadowCard)

    fun updateStyling(style: Style?) {
        // A null style changes nothing, so a recycled holder keeps its previous styling.
        if (style == null) return
        val radius = style.cardCornerRadius.radiusInDp
        // An empty image URL chooses the plain colour background; otherwise the colours are set
        // first and the image is then loaded onto the container.
        if (style.cardBackgroundImageUrl.isEmpty()) updateBackgroundAndBorderColor(style.getCardBGColor(context), style.getCardBorderColor(context), radius)
        else updateCardBackgroundImage(style.cardBackgroundImageUrl, style.getCardBGColor(context), style.getCardBorderColor(context), radius)
        updateCardPrimaryTextColor(style.getCardPrimaryTextColor(context))
        updateCardTertiaryTextColor(style.getCardTertiaryTextColor(context))
        updateCardPrimaryTintColor(style.getCardPrimaryTintColor(context))
    }

    fun overrideAnalyticsTypeMinor(typeMinor: String) {
        // Replaces only typeMinor; major and minor stay as they were.
        cardView.typeMinor = typeMinor
    }

    open fun updateCardPrimaryTextColor(primaryTextColor: Int) {}

    open fun updateCardTertiaryTextColor(tertiaryTextColor: Int) {}

    open fun updateCardPrimaryTintColor(primaryTintColor: Int) {}

    open fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, cornerRadius: Int) {
        // The border width is 1 and the corner radius comes from the style, in the units
        // getStyledRectangleDrawable expects.
        cardView.background = getStyledRectangleDrawable(GradientDrawable(), cardBGColor, cardBorderColor, 1, cornerRadius)
    }

    open fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, cornerRadius: Int) {
        // The colours go on first, so the card has a background while the image loads and keeps it
        // if the load fails, because onLoadFailed does nothing.
        updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, cornerRadius)
        val target = container ?: return
        // The image is set on the container, not on cardView, so the card's own colour background
        // and border stay underneath.
        Glide.with(target).load(cardBackgroundImageUrl).into(object : CustomViewTarget<ViewGroup, Drawable>(target) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) { view.background = resource }
            override fun onLoadFailed(errorDrawable: Drawable?) {}
            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }
}
