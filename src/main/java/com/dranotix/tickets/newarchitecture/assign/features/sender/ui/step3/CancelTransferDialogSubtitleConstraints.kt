package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the body text below the title and stretches it between the parent's edges.
 * The fillToConstraints width keeps the text from growing wider than the sheet.
 */
internal class CancelTransferDialogSubtitleConstraints(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {

        // The 8 dp margin adds to the 4 dp top padding, so the body starts 12 dp below the title.
        top.linkTo(title.bottom, 8.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
}
