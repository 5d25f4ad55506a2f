/*
 * Describes how a widget arranges its items and offers ready layouts under Presets. Each preset is
 * a getter that calls circleLayout() or rectangleLayout() anew, so every read returns a new
 * mutable layout that a caller may change freely. Some presets then adjust columns, the item cap
 * or scrolling with apply. The moments presets forward to the stories ones and return identical
 * layouts. updatedColumns and maxDisplayItemsCountForSkeletons clamp the raw values for the views.
 */
package com.ixsafen.blazesdk.style.widgets

import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle.BlazeThumbnailType

/**
 * How a widget lays out its items: columns, spacing, margins, item count and the item style.
 */
data class BlazeWidgetLayout(
    var widgetItemStyle: BlazeWidgetItemStyle = BlazeWidgetItemStyle(),
    var columns: Int = 1,
    var horizontalItemsSpacing: BlazeDp = BlazeDp(8),
    var verticalItemsSpacing: BlazeDp = BlazeDp(8),
    var margins: BlazeInsets = BlazeInsets(),
    var maxDisplayItemsCount: Int = Int.MAX_VALUE,
    var isScrollEnabled: Boolean = true,
) {
    /** Columns as a span count: at least one. */
    val updatedColumns: Int get() = columns.coerceAtLeast(1)

    /** Skeletons fill what can show: the item cap, at most six placeholders. */
    val maxDisplayItemsCountForSkeletons: Int get() = maxDisplayItemsCount.coerceIn(0, 6)

    object Presets {
        object StoriesWidget {
            object Row {
                /**
                 * Circular images at a 1:1 ratio with 2 dp margins. Titles are positioned
                 * TOP_TO_BOTTOM with a 12 dp top margin.
                 */
                val circles get() = circleLayout()
                /**
                 * rectangleLayout gives MAIN_THUMBNAIL a 16/9 ratio, about 1.78.
                 */
                val horizontalRectangles get() = rectangleLayout(BlazeThumbnailType.MAIN_THUMBNAIL)
                /**
                 * VERTICAL_TWO_BY_THREE takes the else branch, giving a 2/3 ratio, about 0.67.
                 */
                val verticalRectangles get() = rectangleLayout(BlazeThumbnailType.VERTICAL_TWO_BY_THREE)
                /**
                 * The same as verticalRectangles but capped at one item.
                 * maxDisplayItemsCountForSkeletons then also gives 1, because coerceIn(0, 6) of 1
                 * is 1.
                 */
                val singleItemVerticalRectangle
                    get() = rectangleLayout(BlazeThumbnailType.VERTICAL_TWO_BY_THREE).apply { maxDisplayItemsCount = 1 }
            }

            object Grid {
                /**
                 * Two columns with scrolling turned off. updatedColumns then reads 2.
                 */
                val twoColumnsHorizontalRectangles
                    get() = rectangleLayout(BlazeThumbnailType.MAIN_THUMBNAIL).apply { columns = 2; isScrollEnabled = false }
                /**
                 * Uses the 2/3 vertical ratio instead of 16/9, and is otherwise the same as
                 * twoColumnsHorizontalRectangles.
                 */
                val twoColumnsVerticalRectangles
                    get() = rectangleLayout(BlazeThumbnailType.VERTICAL_TWO_BY_THREE).apply { columns = 2; isScrollEnabled = false }
                /**
                 * One column capped at one item, with scrolling off.
                 */
                val singleItemVerticalRectangle
                    get() = rectangleLayout(BlazeThumbnailType.VERTICAL_TWO_BY_THREE).apply { maxDisplayItemsCount = 1; isScrollEnabled = false }
            }
        }

        // Aliases of the stories presets. Each read still builds a new layout, so moments and
        // stories never share an instance.
        object MomentsWidget {
            object Row {
                val horizontalRectangles get() = StoriesWidget.Row.horizontalRectangles
                val verticalRectangles get() = StoriesWidget.Row.verticalRectangles
            }

            object Grid {
                val twoColumnsVerticalRectangles get() = StoriesWidget.Grid.twoColumnsVerticalRectangles
                val singleItemVerticalRectangle get() = StoriesWidget.Grid.singleItemVerticalRectangle
            }
        }

        // The base for circle layouts: 16 dp spacing in both directions and 10 dp side margins.
        // Other fields keep the constructor defaults of one column, a cap of Int.MAX_VALUE and
        // scrolling on.
        private fun circleLayout() = BlazeWidgetLayout(
            widgetItemStyle = BlazeWidgetItemStyle(
                image = BlazeWidgetItemImageStyle(thumbnailType = BlazeThumbnailType.CIRCLE, ratio = 1f, margins = BlazeInsets(BlazeDp(2), BlazeDp(2), BlazeDp(2), BlazeDp(2))),
                title = BlazeWidgetItemTitleStyle(
                    positioning = BlazeObjectPositioning(BlazeObjectXPosition.CENTER_X, BlazeObjectYPosition.TOP_TO_BOTTOM),
                    margins = BlazeInsets(BlazeDp(4), BlazeDp(12), BlazeDp(4), BlazeDp(4)),
                ),
            ),
            horizontalItemsSpacing = BlazeDp(16),
            verticalItemsSpacing = BlazeDp(16),
            margins = BlazeInsets(BlazeDp(10), BlazeDp(0), BlazeDp(10), BlazeDp(0)),
        )

        // The base for rectangle layouts. It picks a 16/9 ratio only for MAIN_THUMBNAIL and 2/3
        // for any other type. Titles are start-aligned at the bottom with 8 dp margins, side
        // margins are 10 dp, and item spacing stays at the 8 dp default.
        private fun rectangleLayout(type: BlazeThumbnailType) = BlazeWidgetLayout(
            widgetItemStyle = BlazeWidgetItemStyle(
                image = BlazeWidgetItemImageStyle(thumbnailType = type, ratio = if (type == BlazeThumbnailType.MAIN_THUMBNAIL) 16f / 9f else 2f / 3f),
                title = BlazeWidgetItemTitleStyle(
                    positioning = BlazeObjectPositioning(BlazeObjectXPosition.START_TO_START, BlazeObjectYPosition.BOTTOM_TO_BOTTOM),
                    margins = BlazeInsets(BlazeDp(8), BlazeDp(8), BlazeDp(8), BlazeDp(8)),
                ),
            ),
            margins = BlazeInsets(BlazeDp(10), BlazeDp(0), BlazeDp(10), BlazeDp(0)),
        )
    }
}
