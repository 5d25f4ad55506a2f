/*
 * Picks the label text for the new-contact button from the contact source held in the constructor.
 * It is invoked like a function with a RowScope and draws a single Text in the theme's titleMedium
 * style.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

internal class NewContactButtonLabel(
    private val viewState: AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A Mail source reads the confirm string, a Phone source reads the send string, and any
        // other source shows a dash.
        Text(
            text = when (this.viewState) {
                is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail ->
                    stringResource(R.string.tickets_assign_confirm)
                is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone ->
                    stringResource(id = R.string.tickets_assign_send)
                else -> "-"
            },
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
