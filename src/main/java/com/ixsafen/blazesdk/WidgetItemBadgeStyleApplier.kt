/*
 * Styles a widget item's badge indicator as a Runnable. It derives one corner radius, paints the
 * indicator root with a rounded rectangle using the style's fill and border, then shows a badge
 * image rounded by the same radius, or hides the image when the style sets no image resource.
 */
package com.ixsafen.blazesdk

import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import coil.transform.RoundedCornersTransformation

import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemBadgeStateStyle
import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView

import kotlin.math.min

internal class WidgetItemBadgeStyleApplier(
    private val view: View,
    private val style: BlazeWidgetItemBadgeStateStyle,
    private val binding: IndicatorBinding,
    private val customView: WidgetItemCustomView,
) : Runnable {
    override fun run() {
        val chatIndicatorRadius =
            if (style.cornerRadiusRatio.isNotNull()) {
                // A ratio scales the view's shorter side, so a 100×60 px view with ratio 0.5 gives
                // a 30 px radius; without a ratio, the fixed dp radius is converted to pixels.
                min(view.width, view.height) *
                    style.cornerRadiusRatio!!
            } else {
                style.cornerRadius.toPx.toFloat()
            }

        binding.root.background =
            GradientDrawable()
                .apply {
                    shape = GradientDrawable.RECTANGLE
                    // GradientDrawable takes eight values, an x and a y radius for each corner, so
                    // all four corners get the same circular radius.
                    cornerRadii =
                        floatArrayOf(
                            chatIndicatorRadius,
                            chatIndicatorRadius,
                            chatIndicatorRadius,
                            chatIndicatorRadius,
                            chatIndicatorRadius,
                            chatIndicatorRadius,
                            chatIndicatorRadius,
                            chatIndicatorRadius,
                        )
                    // With no background colour the fill is left unset, but the stroke below is
                    // applied in every case.
                    style.backgroundColor?.let { setColor(it) }
                    setStroke(style.borderWidth.toPx, style.borderColor)
                }

        val backgroundImageResId = style.backgroundImageResId

        val badgeImage = binding.badgeImage

        when {
            // The image is rounded with the same radius as the background so its corners line up
            // with the indicator's shape.
            backgroundImageResId != null -> {
                badgeImage.loadAndCacheImage(
                    resourceDrawable =
                        AppCompatResources.getDrawable(
                            customView.context,
                            backgroundImageResId,
                        ),
                    transformations =
                        listOf(
                            RoundedCornersTransformation(
                                chatIndicatorRadius,
                            ),
                        ),
                )
                badgeImage.setVisible()
            }
            else -> badgeImage.setGone()
        }
    }
}
