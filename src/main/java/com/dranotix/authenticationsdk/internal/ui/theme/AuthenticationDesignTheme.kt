/*
 * Wraps the Material subtitle1 style as the design system's large subheading.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The design-system text styles of the login screens, taken from the Material theme in effect.
 */
internal class AuthenticationDesign(val typography: Typography) {
    class Typography(val subheading: Subheading)
    class Subheading(val large: TextStyle)
}

/**
 * Reads MaterialTheme, so it works only inside composition and returns a new wrapper on each call.
 */
@Composable
internal fun authenticationTheme() = AuthenticationDesign(
    AuthenticationDesign.Typography(AuthenticationDesign.Subheading(MaterialTheme.typography.subtitle1))
)
