package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

import com.dranotix.tickets.R

// Content of the "not now" outlined button in the assign details sheet.
internal val notNowButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.tickets_assign_not_now),
        style = MaterialTheme.typography.titleMedium,
        color = AssignTheme.colors.primaryContainer
    )
}
