/*
 * Holds the assign sheet's fixed colour set and a Material 3 Typography, each created once in an
 * object instead of read from MaterialTheme.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color

object AssignTheme {
    data class Colors(
        val primaryContainer: Color,
        val onPrimaryContainer: Color,
        val onBackground: Color,
        val secondaryIcon: Color
    )

    val colors = Colors(
        primaryContainer = Color(0xFF026CDF),
        onPrimaryContainer = Color.White,
        onBackground = Color(0xFF1F262D),
        secondaryIcon = Color(0xFF646F7A)
    )
    /**
     * Typography() takes Material 3 defaults, so no text style is customised here.
     */
    val typography = Typography()
}
