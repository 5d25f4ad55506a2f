/*
 * Choices of item text a body text theme can display.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

enum class BodyContentSourceType {
    TITLE,
    SUBTITLE,
    DESCRIPTION
}
