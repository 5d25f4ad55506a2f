package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R

// Content of the "accept" button in the assign details sheet.
internal val acceptButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.tickets_assign_accept),
        style = MaterialTheme.typography.titleMedium
    )
}
