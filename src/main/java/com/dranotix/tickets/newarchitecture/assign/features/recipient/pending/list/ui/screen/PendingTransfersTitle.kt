/*
 * Shows the pending transfers heading as white text in the theme's large title style, reading its
 * wording from string resources so it follows the device locale.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R

@Composable
internal fun PendingTransfersTitle() {
    Text(
        stringResource(R.string.tickets_assign_pending_transfers),
        style = MaterialTheme.typography.titleLarge,
        color = Color.White
    )
}
