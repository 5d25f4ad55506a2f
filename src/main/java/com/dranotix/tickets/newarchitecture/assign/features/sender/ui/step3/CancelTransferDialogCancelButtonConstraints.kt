/*
 * Places the cancel button 20dp below the body text, anchored to the parent's start and bottom,
 * with a right edge that depends on whether a confirm action exists.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CancelTransferDialogCancelButtonConstraints(
    private val onConfirm: (() -> Unit)?,
    private val confirmButton: ConstrainedLayoutReference,
    private val subtitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {

        start.linkTo(parent.start)

        // With a confirm action the button stops 4dp before the confirm button; without one it
        // stretches to the parent's end, and fillToConstraints makes its width follow these
        // anchors.
        if (onConfirm != null) {
            end.linkTo(confirmButton.start, 4.dp)
        } else {
            end.linkTo(parent.end)
        }

        top.linkTo(subtitle.bottom, 20.dp)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
    }
}
