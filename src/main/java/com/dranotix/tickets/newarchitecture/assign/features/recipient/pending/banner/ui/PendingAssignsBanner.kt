/*
 * Full-width strip that shows how many tickets are pending as a pluralised message on the theme's
 * primary container colour, and reports taps.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@Composable
fun PendingAssignsBanner(count: Int, onClick: () -> Unit) {
    // count is passed twice: once to choose the plural form and once as the format argument, so 1
    // gives the singular text and 3 the plural text with 3 filled in. Background and clickable
    // come before padding, so the padded area is coloured and also responds to taps.
    Text(
        text = pluralStringResource(R.plurals.tickets_assign_assigned_tickets, count, count),
        color = Color.White,
        modifier = Modifier.fillMaxWidth().background(AssignTheme.colors.primaryContainer)
            .clickable(onClick = onClick).padding(16.dp)
    )
}
