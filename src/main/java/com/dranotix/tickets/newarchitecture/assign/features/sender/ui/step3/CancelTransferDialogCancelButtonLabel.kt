/*
 * Renders the cancel button's text in the primary container color, the same color used for the
 * confirm button's fill, cut to one line with an ellipsis so long text does not wrap inside the
 * fixed 48dp button.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@Composable
internal fun RowScope.CancelTransferDialogCancelButtonLabel(
    closeButtonText: String
) {
    Text(
        text = closeButtonText,
        color = AssignTheme.colors.primaryContainer,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium
    )
}
