package com.ixsafen.blazesdk.core.theme.player

/**
 * Defines how the CTA buttons are positioned in the player layout.
 *
 * These options control whether the CTA appears below the sharing button or next to it.
 * Positioning depends on various factors, such as the size of the Blaze player and whether an ad is presented.
 *
 */
enum class PlayerCtaPositioning {
    /**
     * Display the CTA button to the left of the sharing button.
     *
     * The sharing button will be shown along with the CTA button on the same line.
     * If an ad is playing and the CTA button is too long to display in a single line, it will continue onto the next line.
     *
     * Note: This behavior is only guaranteed for base size player (375 X 667).
     * If the player is smaller, the CTA button may overlap with other helper components.
     * To avoid this, consider using [CTA_BELOW_SHARE] or providing a custom layout.
     *
     */
    CTA_NEXT_TO_SHARE,

    /**
     * Display the CTA button below the sharing button.
     *
     * Use this method when the player is smaller than the base size.
     *
     */
    CTA_BELOW_SHARE,
}
