/*
 * Wraps a PlayerPlaceholderModel as one kind of PlayerItem.
 */
package com.ixsafen.blazesdk

internal data class PlaceholderContent(
    val placeholder: PlayerPlaceholderModel,
) : PlayerItem()
