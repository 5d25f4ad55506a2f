/*
 * Pairs the SDK's light and dark palettes into one ColorTheme, built on first use.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import com.dranotix.authenticationsdk.TMAuthentication

/**
 * The SDK's own palettes, used where the app gives no colours.
 */
object AuthenticationTheme {
    val customColors = TMAuthentication.ColorTheme(LightColorPalette, DarkColorPalette)
}
