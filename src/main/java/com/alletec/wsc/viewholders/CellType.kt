package com.alletec.wsc.viewholders

import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * Widget cell type.
 */
enum class CellType {
    Square,
    Circle;

    /**
     * Returns the corresponding [BlazeWidgetLayout] based on the cell type
     */
    fun toBlazeStoryTheme(): BlazeWidgetLayout {
        // Any value other than Square, including Circle, falls through to the circles preset.
        return when (this) {
            Square -> BlazeWidgetLayout.Presets.StoriesWidget.Row.horizontalRectangles
            else -> BlazeWidgetLayout.Presets.StoriesWidget.Row.circles
        }
    }

    /**
     * Returns the corresponding [BlazeWidgetLayout] based on the cell type
     */
    fun toBlazeMomentTheme(): BlazeWidgetLayout {
        // Both branches return the same horizontal rectangles preset, so the cell type has no
        // effect on the Moments layout.
        return when (this) {
            Square -> BlazeWidgetLayout.Presets.MomentsWidget.Row.horizontalRectangles
            else -> BlazeWidgetLayout.Presets.MomentsWidget.Row.horizontalRectangles
        }
    }

    companion object {
        /**
         * Returns a [CellType] from a data map, defaulting to [CellType.Circle].
         */
        fun from(data: HashMap<String, String>?): CellType {
            // A missing "cellType" key and a null map both pass null on, which resolves to Circle.
            return from(if (data?.containsKey("cellType") == true) data["cellType"] else null)
        }

        /**
         * Returns a [CellType] from a string, defaulting to [CellType.Circle].
         */
        fun from(value: String?): CellType {
            // Matching is case-insensitive; "round" is accepted as an alias for Circle, and null
            // or unknown text yields Circle.
            return when (value?.lowercase()) {
                "square" -> Square
                "circle", "round" -> Circle
                else -> Circle
            }
        }
    }
}
