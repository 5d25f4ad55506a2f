package com.ixsafen.blazesdk.core.theme.player

/**
 * Interface to manage player item call-to-action (CTA) theme.
 *
 * This interface defines the properties that can be used to customize the appearance
 * of the call-to-action buttons in the player, such as text size, corner radius, and font.
 */
interface IPlayerItemCtaTheme {
    /** The size of the text in the CTA button. */
    var textSize: Float

    /** The corner radius of the CTA button. */
    var cornerRadius: Float

    /** The font resource ID for the CTA button text, if applicable. */
    var fontResId: Int?

    companion object
}
