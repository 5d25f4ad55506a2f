package com.ixsafen.blazesdk.core.theme.player

import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlide

/**
 * Interface defining the theme for the player in the Blaze SDK.
 * It includes properties for the background color, header gradient, chips, buttons,
 * call-to-action elements, and first-time slide information.
 */
public interface IPlayerTheme {
    /**
     * The background color of the player.
     */
    public val backgroundColor: Int

    /**
     * The header gradient theme for the player.
     * This defines the gradient effect applied to the header of the player.
     */
    public val playerHeaderGradient: IPlayerGradientTheme

    /**
     * The theme for the chips in the player, such as live and ad chips.
     * This includes properties for customizing the appearance of these chips.
     */
    public val chips: IPlayerItemChipsTheme

    /**
     * The theme for the buttons in the player, such as mute, share, and exit buttons.
     * This includes properties for customizing the appearance and behavior of these buttons.
     */
    public val buttons: IPlayerItemButtonsTheme

    /**
     * The theme for the call-to-action (CTA) elements in the player.
     * This includes properties for customizing the appearance of the CTA buttons.
     */
    public val cta: IPlayerItemCtaTheme

    /**
     * The theme for the first-time slide in the player.
     * This includes properties for customizing the appearance of the first-time slide.
     */
    public val firstTimeSlide: PlayerFirstTimeSlide

    /**
     * Specify whether the close button is shown for ads.
     */
    public var shouldShowCloseButtonForAds: Boolean
}
