/*
 * Pins the title to the parent's top-start corner and links its bottom to the body text's top,
 * which in turn links back to the title's bottom with an 8dp gap.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CancelTransferDialogTitleConstraints(
    private val subtitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {

        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(subtitle.top)
    }
}
