/*
 * A one-shot layout listener for the moments player. On its first layout callback it removes
 * itself and clones the root layout's current constraints. It then lets the view holder place the
 * bottom components and set the seek bar's visibility on that copy, and applies the result in a
 * single step.
 */
package com.ixsafen.blazesdk

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

internal class MomentsLayoutChangeListener(
    private val layoutBinding: MomentsPlayerBinding,
    private val layoutHelper: MomentsPlayerViewHolder,
    private val style: BlazeMomentsPlayerStyle,
    private val animate: Boolean,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing the listener first limits it to one run per registration, even if applying
        // constraints causes another layout pass.
        view.removeOnLayoutChangeListener(this)

        val constraintSet = ConstraintSet()
        // Cloning starts from the current constraints, so only the edits made below change the
        // layout.
        constraintSet.clone(layoutBinding.rootLayout)

        MomentsPlayerViewHolder.layoutBottomComponents(
            layoutHelper,
            constraintSet,
            style,
            animate
        )
        layoutHelper.setSeekBarVisibility(constraintSet, animate)
        // Both edits are applied together, after each has updated the same constraint set.
        constraintSet.applyTo(layoutBinding.rootLayout)

    }
}
