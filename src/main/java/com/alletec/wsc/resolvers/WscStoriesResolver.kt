/*
 * Starts Blaze story playback for a WSC_STORIES YCUrl through BlazeSDK and returns no Intent.
 * resolve reads contentIds, labels and pageId, builds a story player style from URL colors, and
 * plays a single story when exactly one non-blank item is given. Otherwise it asks getDataSource
 * for a labels or ids source and passes it to playStories, playing nothing when neither parameter
 * has content. Labels take precedence over content ids, and both play calls get a callback that
 * dismisses the current player.
 */
package com.alletec.wsc.resolvers

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorRes
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.BlazeWidgetLabel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.alletec.wsc.R
import com.alletec.wsc.Theme
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl

class WscStoriesResolver(c: Context) : AbstractYcUrlResolver() {
    override fun getFeatures(): Array<String> = arrayOf("WSC_STORIES")


    /**
     * Get a color defined in the URL or get its default value
     */
    private fun YCUrl.getColor(c: Context, key: String, @ColorRes defaultValue: Int) = UiUtils.colorFromHex(c, get(key), defaultValue)

    /**
     * Get a value defined in the URL as a String
     */
    private fun YCUrl.get(key: String) = getQueryParameter(key)


    /**
     * Playback happens through BlazeSDK; the method returns null on every path.
     */
    override fun resolve(ycUrl: YCUrl, c: Context): Intent? {
        val contentIdsParameter: String? = ycUrl.get("contentIds")
        val labelsParameter: String? = ycUrl.get("labels")
        val theme = getTheme(c, ycUrl)

        val pageId: String? = ycUrl.get("pageId")

        // Only content ids are used when labels are missing or blank, so contentIds=a gives "a"
        // and one item, while contentIds=a with labels=x gives "a,x" and two items.
        val allparams = if (labelsParameter.isNullOrBlank()) contentIdsParameter.orEmpty() else "${contentIdsParameter},${labelsParameter}"
        val snip= allparams.split(Regex(",")).map { it.trim() }
        // The blank check keeps a URL with neither parameter, which yields one empty item, from
        // reaching playStory.
        if (snip.size == 1 && snip[0].isNotBlank()) {
            // pageId is passed through as read from the URL and may be null; the trailing lambda
            // calls dismissCurrentPlayer.
            BlazeSDK.playStory(snip[0], pageId, theme){
                BlazeSDK.dismissCurrentPlayer()
            }
            return null
        }
        // Either parameter may be absent; a missing one counts as blank
        val dataSourceType = getDataSource(contentIdsParameter.orEmpty(), labelsParameter.orEmpty())
        // Skipped when both parameters are blank, for example contentIds and labels both absent.
        dataSourceType?.let {
            BlazeSDK.playStories(dataSourceType,theme, {
                BlazeSDK.dismissCurrentPlayer()
            })
        }
        return null
    }

    /**
     * Colors come from hex query parameters with color resource fallbacks; the style uses only the
     * background and primary text colors.
     */
    private fun getTheme(c: Context, ycUrl: YCUrl): BlazeStoryPlayerStyle {
        val themeColors = Theme(
                ycUrl.getColor(c, "primaryTextColor", R.color.cards_primary_text_color),
                ycUrl.getColor(c, "secondaryTextColor", R.color.cards_secondary_text_color),
                ycUrl.getColor(c, "tertiaryTextColor", R.color.cards_tertiary_text_color),

                ycUrl.getColor(c, "primaryTintColor", R.color.cards_tint_primary_color),
                ycUrl.getColor(c, "secondaryTintColor", R.color.cards_tint_secondary_color),
                ycUrl.getColor(c, "tertiaryTintColor", R.color.cards_tint_tertiary_color),

                ycUrl.getColor(c, "primaryTintTextColor", R.color.cards_primary_tint_text_color),
                ycUrl.getColor(c, "secondaryTintTextColor", R.color.cards_secondary_tint_text_color),
                ycUrl.getColor(c, "tertiaryTintTextColor", R.color.cards_tertiary_tint_text_color),

                ycUrl.getColor(c, "backgroundColor", R.color.cards_BG_color),
                0,
        )

        // Overrides the base story style's call-to-action corner radius, background and title text
        // color.
        val blazeStoriesStyle = BlazeStoryPlayerStyle.base()
        blazeStoriesStyle.cta.cornerRadius = BlazeDp(24)
        blazeStoriesStyle.backgroundColor = themeColors.backgroundColor
        blazeStoriesStyle.title.textColor = themeColors.primaryTextColor
        return blazeStoriesStyle
    }

    /**
     * Labels are checked before ids, and the whole labels string is passed as one value to
     * atLeastOneOf.
     */
    private fun getDataSource(contentIdsParameter: String, labelsParameter: String): BlazeDataSourceType?{
        if (labelsParameter.isNotBlank()) {
            return BlazeDataSourceType.Labels(BlazeWidgetLabel.atLeastOneOf(labelsParameter))
        }
       if (contentIdsParameter.isNotBlank()) {
            // Comma-split and trimmed, so "a, b" gives ids a and b; empty entries such as in
            // "a,,b" are kept.
            return BlazeDataSourceType.Ids(contentIdsParameter.split(Regex(",")).map { it.trim() })
        }
        return null

    }
}
