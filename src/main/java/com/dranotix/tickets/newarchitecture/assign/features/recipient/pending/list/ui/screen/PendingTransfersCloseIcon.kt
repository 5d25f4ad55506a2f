/*
 * Draws the close icon for the pending transfers screen, labelled "Close" for accessibility
 * services.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun PendingTransfersCloseIcon() {
    val closeIcon = Icons.Filled.Close
    // The white tint replaces the default tint, which comes from the current content colour.
    Icon(
        closeIcon,
        contentDescription = "Close",
        tint = Color.White
    )
}
