package com.alletec.wsc.viewholders

import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * Utility object for converting cell and layout types to their corresponding Blaze widget themes
 */
object ThemeType {

    /**
     * Returns the corresponding [BlazeWidgetLayout] based on the provided cell type, layout type,
     * and display limit
     */
    fun toBlazeStoryTheme(
        cellType: CellType,
        layoutType: LayoutType,
        displayLimit: Int,
        columns: Int
    ): BlazeWidgetLayout {
        // Circle cells ignore layout type, display limit and columns and always use the row
        // circles preset.
        return when (cellType) {
            CellType.Circle -> BlazeWidgetLayout.Presets.StoriesWidget.Row.circles
            else -> when (layoutType) {
                LayoutType.ROW -> {
                    // A display limit of exactly 1 switches to the single-item preset; 0 or any
                    // larger value keeps vertical rectangles.
                    if (displayLimit == 1) BlazeWidgetLayout.Presets.StoriesWidget.Row.singleItemVerticalRectangle
                    else BlazeWidgetLayout.Presets.StoriesWidget.Row.verticalRectangles
                }
                LayoutType.GRID -> {
                    // The single-item grid preset needs both one column and a limit of 1; any
                    // other combination, 0 included, gives two columns.
                    if (columns == 1 && displayLimit == 1) BlazeWidgetLayout.Presets.StoriesWidget.Grid.singleItemVerticalRectangle
                    else BlazeWidgetLayout.Presets.StoriesWidget.Grid.twoColumnsHorizontalRectangles
                }
            }
        }
    }

    /**
     * Returns the corresponding [BlazeWidgetLayout] based on the provided layout type,
     * display limit and columns
     */
    fun toBlazeMomentTheme(
        layoutType: LayoutType,
        displayLimit: Int,
        columns: Int
    ): BlazeWidgetLayout {
        return when (layoutType) {
            // Row layouts ignore display limit and columns here; row sizing is handled by the view
            // holder.
            LayoutType.ROW -> BlazeWidgetLayout.Presets.MomentsWidget.Row.verticalRectangles
            LayoutType.GRID -> {
                when {
                    columns == 1 && displayLimit == 1 -> {
                        BlazeWidgetLayout.Presets.MomentsWidget.Grid.singleItemVerticalRectangle
                    }
                    // Two columns and the fallback give the same preset, so any column count other
                    // than the 1-and-1 case renders as two columns.
                    columns == 2 -> {
                        BlazeWidgetLayout.Presets.MomentsWidget.Grid.twoColumnsVerticalRectangles
                    }
                    else -> BlazeWidgetLayout.Presets.MomentsWidget.Grid.twoColumnsVerticalRectangles
                }
            }
        }
    }
}
