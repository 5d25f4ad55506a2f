/*
 * Defines two Material color palettes and a theme wrapper that picks between a ColorTheme's light
 * and dark colors.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.TMAuthentication

/**
 * Both palettes use Blue700 for primaryVariant and secondary; they differ in primary.
 */
val DarkColorPalette: Colors = darkColors(
    primary = Color.White,
    primaryVariant = Blue700,
    secondary = Blue700,
    onPrimary = Color.White
)

val LightColorPalette: Colors = lightColors(
    primary = Blue700,
    primaryVariant = Blue700,
    secondary = Blue700,
    onPrimary = Color.White

)

/**
 * darkTheme follows the system setting unless it is passed in: true selects theme.darkColors and
 * false selects theme.lightColors, while shapes stay the same in both cases.
 */
@Composable
fun AuthenticationTheme(
    theme: TMAuthentication.ColorTheme = AuthenticationTheme.customColors,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) theme.darkColors else theme.lightColors,
        shapes = shapes,
        content = content
    )
}
