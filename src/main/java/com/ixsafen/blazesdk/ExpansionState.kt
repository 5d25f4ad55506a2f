package com.ixsafen.blazesdk

/**
 * Whether a body text is expanded, and how far its expanded text is scrolled (0 to 1).
 */
internal class ExpansionState(
    var isExpanded: Boolean = false,
    var scrollProgress: Float = 0f,
)
