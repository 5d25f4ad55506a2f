package com.ixsafen.blazesdk.features.moments.theme.player

/**
 * Defines the position of the icon inside the CTA button.
 */
enum class MomentPlayerCtaButtonIconPositioning {
    /**
     * Only one position is defined, so every CTA icon sits at start.
     */
    START // Icon is placed on start side (left for LTR or right for RTL).
}
