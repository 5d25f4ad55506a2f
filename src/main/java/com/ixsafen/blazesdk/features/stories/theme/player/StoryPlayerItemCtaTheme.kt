package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemCtaTheme
import com.ixsafen.blazesdk.core.theme.player.PlayerCtaPositioning
import kotlinx.parcelize.Parcelize

/**
 * A data class representing the theme for the Blaze story player item ctas.
 *
 * This class implements both [BaseTheme] and [IPlayerItemCtaTheme],
 * and is used for customizing the appearance of ctas in the player.
 *
 * @property cornerRadius The corner radius for the CTA. Defaults to 8f.
 * @property textSize The text size for the CTA. Defaults to 16f.
 * @property fontResId The font resource ID for the CTA. Defaults to null.
 * @property layoutPositioning Specifies where the CTA is positioned. Defaults to [PlayerCtaPositioning.CTA_NEXT_TO_SHARE].
 */
@Parcelize
data class StoryPlayerItemCtaTheme(
    override var cornerRadius: kotlin.Float = 8f,
    override var textSize: kotlin.Float = 16f,
    override var fontResId: Int? = null,
    var layoutPositioning: PlayerCtaPositioning = PlayerCtaPositioning.CTA_NEXT_TO_SHARE
) : BaseTheme(), IPlayerItemCtaTheme {

    /**
     * Implements [BaseTheme] abstract method for converting theme values if needed
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        // Scales the corner radius from dp to pixels in place, so it must run only once per
        // instance: with density 3, the default 8f becomes 24f, and a second call would make it
        // 72f. textSize is left unscaled here.
        cornerRadius *= context.resources.displayMetrics.density
    }
}
