/*
 * Styles a widget item's status indicator each time it runs. It works out one corner radius and
 * sets a rounded rectangle with the style's fill and border as the indicator's background. When
 * the style names a background image, it loads that image into the indicator image view with the
 * same corners. As a Runnable, it can be posted to run later.
 */
package com.ixsafen.blazesdk

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import coil.transform.RoundedCornersTransformation
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStatusIndicatorStateStyle
import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView

internal class StatusIndicatorStyler(
    private val hostView: View,
    private val indicatorStyle: BlazeWidgetItemStatusIndicatorStateStyle,
    private val indicatorBinding: IndicatorBinding,
    private val widgetItemView: WidgetItemCustomView
) : Runnable {
    override fun run() {
        // A corner radius ratio takes priority over the fixed corner radius and scales the host
        // view's shorter side. For example, a ratio of 0.5 on a 200×80 view gives 40 px. Before
        // layout both sides are 0, so the radius comes out as 0.
        val radius = if (indicatorStyle.cornerRadiusRatio.isNotNull()) {
            indicatorStyle.cornerRadiusRatio!! * minOf(
                hostView.width,
                hostView.height
            )
        } else {
            indicatorStyle.cornerRadius.toPx.toFloat()
        }

        val indicatorContainer = indicatorBinding.indicatorView

        val backgroundColor = indicatorStyle.backgroundColor
        val borderColor = indicatorStyle.borderColor
        val borderWidth = indicatorStyle.borderWidth.toPx

        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
            )
            // With no background color set, the drawable stays unfilled.
            backgroundColor?.let { setColor(it.toInt()) }
            setStroke(borderWidth, borderColor)
        }

        indicatorContainer.background = backgroundDrawable

        // The image reuses the indicator's radius so that both shapes line up.
        indicatorStyle.backgroundImageResId?.let { imageResId ->
            val indicatorImageView = indicatorBinding.indicatorImageView
            indicatorImageView.loadAndCacheImage(
                drawable = AppCompatResources.getDrawable(widgetItemView.context, imageResId),
                transformations = listOf(
                    RoundedCornersTransformation(
                        radius = radius
                    )
                )
            )
        }
    }
}
