/*
 * Renders the confirm button's text in titleMedium; it sets no color or line limit, so the
 * button's content color applies and long text may wrap.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.CancelTransferDialogConfirmButtonLabel(
    confirmButtonText: String
) {
    Text(
        text = confirmButtonText,
        style = MaterialTheme.typography.titleMedium
    )
}
