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

    internal fun setupView(containerSizeProvider: ContainerSizeProvider, viewType: BlazeViewType, widgetLayout: BlazeWidgetLayout) {
        val ratio = widgetLayout.widgetItemStyle.image.ratio ?: (2f / 3f)
        val size = containerSizeProvider.getContainerSize() ?: return
        layoutParams = layoutParams.apply {
            if (viewType == BlazeViewType.ROW_VIEW) {
                height = size.height
                width = (size.height * ratio).toInt()
            } else {
                width = size.width / widgetLayout.updatedColumns
                height = (width / ratio).toInt()
            }
        }
    }
}
