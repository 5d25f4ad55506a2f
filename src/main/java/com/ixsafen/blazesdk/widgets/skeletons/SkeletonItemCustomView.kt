/*
 * Sizes a light grey block to the size a widget item would get, so the loading list already has
 * the final item layout before the real items arrive.
 */
package com.ixsafen.blazesdk.widgets.skeletons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * A grey placeholder shown in place of a widget item while the items load, sized like an item.
 */
class SkeletonItemCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.LTGRAY)
    }

    /**
     * For a row, the height fills the container and the width follows the ratio: a height of 300
     * with the default 2/3 gives a width of 200. For a grid, a width of 360 over 3 columns gives
     * 120 wide and 180 tall. A null container size returns early and keeps the current size.
     */
    internal fun setupView(containerSizeProvider: ContainerSizeProvider, viewType: BlazeViewType, widgetLayout: BlazeWidgetLayout) {
        val ratio = widgetLayout.widgetItemStyle.image.ratio ?: (2f / 3f)
        val size = containerSizeProvider.getContainerSize() ?: return
        val width = if (viewType == BlazeViewType.ROW_VIEW) (size.height * ratio).toInt() else size.width / widgetLayout.updatedColumns
        val height = if (viewType == BlazeViewType.ROW_VIEW) size.height else (width / ratio).toInt()
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams = layoutParams.apply { this.width = width; this.height = height }
        }
    }
}
