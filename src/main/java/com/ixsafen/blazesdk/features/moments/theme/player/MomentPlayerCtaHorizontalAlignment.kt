package com.ixsafen.blazesdk.features.moments.theme.player

/**
 * Horizontal placement of the CTA button, mirrored for RTL layouts.
 */
enum class MomentPlayerCtaHorizontalAlignment {
    /**
     * Align to start edge (left aligned in LTR, right aligned in RTL)
     */
    START,

    /**
     * Align to center horizontally
     */
    CENTER,

    /**
     * Align to end edge (right aligned in LTR, left aligned in RTL)
     */
    END,

    /**
     * Fill available width
     */
    FULL_AVAILABLE_WIDTH
}
