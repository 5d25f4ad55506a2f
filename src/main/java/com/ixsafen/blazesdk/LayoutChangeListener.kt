/*
 * Re-anchors the moments player's bottom overlays once, after a layout pass, based on where the
 * CTA button ended up. It copies the root layout's constraints into a ConstraintSet and changes
 * them depending on whether the CTA sits fully below the player container plus topMargin. It then
 * updates the seek bar constraints and writes the set back to the root.
 */
package com.ixsafen.blazesdk

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

internal class LayoutChangeListener(
    private val binding: MomentsPlayerBinding,
    private val topMargin: Int,
    private val bottomMargin: Int,
    private val helper: MomentsPlayerViewHolder,
    private val style: BlazeMomentsPlayerStyle,
    private val isCompact: Boolean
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
        oldBottom: Int
    ) {
        // Unregisters itself first, so the layout triggered by applying the new constraints does
        // not call this method again.
        view.removeOnLayoutChangeListener(this)

        val constraintSet = ConstraintSet().apply {
            this.clone(binding.rootLayout)
        }
        // Example: with a player bottom of 800 and a topMargin of 16, a CTA top of 820 takes this
        // branch, while a CTA top of 810 falls to the else branch.
        if (binding.ctaButton.top >= binding.playerContainer.bottom + topMargin) {
            // The CTA button lies below the player container
            constraintSet.apply {
                connect(
                    binding.iconsContainer.id,
                    ConstraintSet.BOTTOM,
                    binding.playerContainer.id,
                    ConstraintSet.BOTTOM,
                    bottomMargin,
                )

                connect(
                    binding.bodyTextShadingContainer.id,
                    ConstraintSet.BOTTOM,
                    binding.playerContainer.id,
                    ConstraintSet.BOTTOM,
                    bottomMargin,
                )

                helper.constrainCtaHorizontally(
                    constraintSet,
                    style,
                    binding.playerContainer.id,
                    ConstraintSet.END
                )
            }
        } else {
            // Otherwise the default bottom placement from MomentsPlayerViewHolder is used.
            MomentsPlayerViewHolder.layoutBottomComponents(helper, constraintSet, style, isCompact)
        }

        helper.setSeekBarVisibility(constraintSet, isCompact)
        constraintSet.applyTo(binding.rootLayout)
    }

}
