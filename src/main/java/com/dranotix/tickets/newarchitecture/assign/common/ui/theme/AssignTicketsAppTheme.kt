/*
 * Single object holding the assign screens' one named colour, aqua.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui.theme

import androidx.compose.ui.graphics.Color

object AssignTicketsAppTheme {
    data class Colors(val aqua: Color)

    val colors = Colors(aqua = Color(0xFF00A6B6))
}
