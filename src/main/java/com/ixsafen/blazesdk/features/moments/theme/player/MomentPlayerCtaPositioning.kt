package com.ixsafen.blazesdk.features.moments.theme.player

/**
 * Where the CTA button sits relative to the bottom buttons box.
 */
enum class MomentPlayerCtaPositioning {
    /**
     * CTA button is placed below the bottom buttons box.
     */
    CTA_BELLOW_BOTTOM_BUTTONS_BOX,
    /**
     * CTA button is placed next to the bottom buttons box.
     */
    CTA_NEXT_TO_BOTTOM_BUTTONS_BOX
}
