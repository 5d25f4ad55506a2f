package com.ixsafen.blazesdk

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlin.math.abs
import kotlin.math.max

/**
 * A [androidx.viewpager2.widget.ViewPager2.PageTransformer] that scales pages down as they move off-screen.
 *
 * This transformer reduces the scale of views based on their distance from the focused position.
 */
internal class ScaleTransformer : ViewPager2.PageTransformer {
    private val minScale = 0.85f

    /**
     * Pages within one page width shrink linearly down to minScale and are shifted toward the
     * centre.
     */
    override fun transformPage(view: View, position: Float) {
        try {
            val pageWidth = view.width
            val pageHeight = view.height

            when {
                // Off-screen pages keep whatever scale and translation they had last.
                position < -1 -> {
                    // This page is way off-screen to the left.
                }
                position <= 1 -> { // including -1 and 1
                    // Example: position 0.1 gives scale 0.9; from 0.15 outward it stays at 0.85.
                    val scaleFactor = max(minScale, 1 - abs(position))
                    // On a 1000px-high page at scale 0.85 this is 75px per edge.
                    val vertMargin = pageHeight * (1 - scaleFactor) / 2
                    val horizMargin = pageWidth * (1 - scaleFactor) / 2
                    // The horizontal shift is mirrored for right-to-left layouts so pages still
                    // move toward the centre.
                    view.translationX = if (view.isRtl()) {
                        if (position > 0) {
                            horizMargin - (vertMargin / 2)
                        } else {
                            -horizMargin + (vertMargin / 2)
                        }
                    } else {
                        if (position < 0) {
                            horizMargin - (vertMargin / 2)
                        } else {
                            -horizMargin + (vertMargin / 2)
                        }
                    }
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                }
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
