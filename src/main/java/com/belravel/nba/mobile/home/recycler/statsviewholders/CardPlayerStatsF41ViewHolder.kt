/*
 * Shows a player's name, position and number plus a row of social-link icons on a stats card. bind
 * applies the card style and then either asks the loader for player stats at this adapter position
 * when the card has none, or binds the stored stats through bindPlayerStatsData, which can also be
 * called directly with data and card. Style overrides recolor the three labels and give the
 * position label a tinted background. Each social link becomes an inflated item with equal width
 * in the social row, showing an icon loaded by Picasso and opening its deep link through
 * YCUrlResolver when tapped.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.data.PlayerCard
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * With a null loader, a card without stats is left showing only its styling.
 */
class CardPlayerStatsF41ViewHolder(itemView: View, private val loader : RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    private val playerName : FontTextView = itemView.findViewById(R.id.card_player_stats_name)!!
    private val playerPosition : FontTextView = itemView.findViewById(R.id.card_player_stats_position)!!
    private val playerNumber : FontTextView = itemView.findViewById(R.id.card_player_stats_number)!!
    private val playerSocialInfoContainer : ViewGroup = itemView.findViewById(R.id.card_player_social_container)!!

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if (Card.getPlayerStatsItem(card) == null) {
            // Sends the card and this holder's current adapter position, and binds nothing in this
            // pass.
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.let { bindPlayerStatsData(it, card) }
        }
    }

    /**
     * Populates the views with the given player data.
     *
     * @param playerData - data of the player to show
     */
    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        // The analytics minor type includes the player id, so events from this card carry the
        // player it shows.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType,card.analyticsId,card.carouselPosition, playerData.id)
        )

        playerName.text = playerData.player_card.name
        playerPosition.text = playerData.player_card.position
        // The number is formatted through the card_player_stat_1_arg string resource, not shown
        // raw.
        playerNumber.text = context.resources.getString(R.string.card_player_stat_1_arg, playerData.player_card.number)

        // Make sure to clean the layout in case we are binding the same type of content that was previously loaded
        if (playerData.player_card.socialLinks.size > 0) {
            // An empty link list hides the whole container rather than leaving an empty row.
            show(playerSocialInfoContainer)
            playerSocialInfoContainer.removeAllViews()
            playerData.player_card.socialLinks.forEach {
                addSocialItem(it, card.style)
            }
        } else {
            hide(playerSocialInfoContainer)
        }
    }

    /**
     * The one primary text color is applied to all three player labels.
     */
    override fun updateCardPrimaryTextColor(primaryTextColor: Int) {
        super.updateCardPrimaryTextColor(primaryTextColor)
        playerName.setTextColor(primaryTextColor)
        playerNumber.setTextColor(primaryTextColor)
        playerPosition.setTextColor(primaryTextColor)
    }

    override fun updateCardTertiaryTextColor(tertiaryTextColor: Int) {
        super.updateCardTertiaryTextColor(tertiaryTextColor)
    }

    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, cornerRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, cornerRadius)
    }

    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, cornerRadius: Int) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, cornerRadius)
        // With a background image, the position text takes the card background color, and it sits
        // on the tinted background set in updateCardPrimaryTintColor.
        playerPosition.setTextColor(cardBGColor)
    }

    override fun updateCardPrimaryTintColor(primaryTintColor: Int) {
        super.updateCardPrimaryTintColor(primaryTintColor)
        // The fill and the stroke both use the primary tint color.
        playerPosition.background = getStyledRectangleDrawable(GradientDrawable(), primaryTintColor, primaryTintColor, 0, 4)
    }

    /**
     * Adds a social item to the social container
     * @social : social information to show
     */
    private fun addSocialItem(social: PlayerCard.SocialInfo, style: Style) {
        // Inflated without attaching, so its layout params can be replaced before it is added at
        // the end, and the cast throws if the layout root isn't a ConstraintLayout.
        val socialView = inflater.inflate(R.layout.card_f41_social_item, playerSocialInfoContainer, false) as ConstraintLayout
        val socialIcon = socialView.findViewById<ImageView>(R.id.card_social_item_icon)
        val socialName = socialView.findViewById<FontTextView>(R.id.card_social_item_name)!!

        // A width of 0 with weight 1 splits the row evenly in a horizontal LinearLayout, so three
        // links each get about a third of the width, less their margins.
        val linearLayoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f)
        // The 10dp start margin is converted to pixels and applied to every item, the first one
        // included.
        linearLayoutParams.marginStart = UiUtils.dpToPixels(10)

        socialView.layoutParams = linearLayoutParams
        // Do not show Text View
        hide(socialName)

        // The view is freshly inflated, so a null or blank URL just leaves the icon empty, and a
        // URL with surrounding whitespace is trimmed before loading.
        if(!social.iconUrl.isNullOrBlank())
            Picasso.get()
                .load(social.iconUrl.trim())
                .into(socialIcon)


        socialView.apply {
            // Bridge to native or web via deep link
            setOnClickListener {
                // An empty deep link makes the tap do nothing, and the `?.` skips resolution if no
                // resolver instance is returned.
                if(!TextUtils.isEmpty(social.deepLinkUrl))
                    YCUrlResolver.get()?.resolveUrl(social.deepLinkUrl, this@CardPlayerStatsF41ViewHolder.context)
            }
        }
        playerSocialInfoContainer.addView(socialView)
    }
}
