package com.ixsafen.blazesdk.shared.models

/**
 * Enum representing the text layout direction.
 */
enum class BlazeLayoutDirection {
    /**
     * Left-to-right layout direction.
     */
    LTR,

    /**
     * Right-to-left layout direction.
     */
    RTL,
}
