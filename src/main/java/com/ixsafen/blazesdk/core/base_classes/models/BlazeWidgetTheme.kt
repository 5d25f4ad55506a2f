package com.ixsafen.blazesdk.core.base_classes.models

import com.ixsafen.blazesdk.core.theme.player.IPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/**
 * Defines a common interface for themes used in various Blaze widgets.
 * Implementing this interface ensures that a theme contains the necessary layout and player theme components.
 */
interface BlazeWidgetTheme {
    /**
     * Every widget theme must supply a layout, and it is never null.
     */
    val widgetLayout: BlazeWidgetLayout
    /**
     * This may be null when a theme has no player styling.
     */
    val playerTheme: IPlayerTheme?
}
