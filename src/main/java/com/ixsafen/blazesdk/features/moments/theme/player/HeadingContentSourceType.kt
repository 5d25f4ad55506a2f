/*
 * Two choices of item text source: title or subtitle.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

enum class HeadingContentSourceType {
    TITLE,
    SUBTITLE,
}
