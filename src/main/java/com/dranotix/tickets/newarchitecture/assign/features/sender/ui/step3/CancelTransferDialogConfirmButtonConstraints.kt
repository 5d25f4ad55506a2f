/*
 * Places the confirm button with its top aligned to the cancel button and its edges stretched to
 * the parent's end and bottom.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CancelTransferDialogConfirmButtonConstraints(
    private val onCancel: (() -> Unit)?,
    private val cancelButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {

        // When onCancel exists the button starts 4dp after the cancel button; otherwise it starts
        // where the cancel button starts.
        if (onCancel != null) {
            start.linkTo(cancelButton.end, 4.dp)
        } else {
            start.linkTo(cancelButton.start)
        }
        end.linkTo(parent.end)
        top.linkTo(cancelButton.top)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
    }
}
