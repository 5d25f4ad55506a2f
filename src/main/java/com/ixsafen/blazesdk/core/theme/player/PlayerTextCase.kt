package com.ixsafen.blazesdk.core.theme.player

/**
 * Options for transforming character case in text.
 */
enum class PlayerTextCase {
    /**
     * Transform text to uppercase.
     */
    UPPERCASE,
    /**
     * Transform text to lowercase.
     */
    LOWERCASE,
}
