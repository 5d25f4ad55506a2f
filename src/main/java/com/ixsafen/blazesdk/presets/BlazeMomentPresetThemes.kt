/*
 * Builds a fixed set of moment widget themes from two base item appearances, rectangle cards and
 * circle icons, and hands them out through public getters. The private templates are built once,
 * when the object is first initialized, in declaration order: item appearance first, then the
 * widget layout, then BlazeMomentTheme values that pair a layout with the single shared
 * MomentPlayerTheme. Variants copy a base layout and replace a few fields such as columns, rows,
 * margins or aspect ratio. Each public getter passes a template through deepCopy on every access
 * instead of returning the template itself.
 */
package com.ixsafen.blazesdk.presets

import android.graphics.Color
import android.view.Gravity
import com.ixsafen.blazesdk.PresetColors
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.deepCopy
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import com.ixsafen.blazesdk.features.stories.models.blaze.BlazeWidgetGradient
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemAppearance
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImage
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImageContainerBorder
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImageLiveReadBorderStyle
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImageLiveUnreadBorderStyle
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImagePosition
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImageReadBorderStyle
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemImageUnreadBorderStyle
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicator
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicatorStyleLiveRead
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicatorStyleLiveUnread
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicatorStyleRead
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStatusIndicatorStyleUnread
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemTitle
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemTitleStyleRead
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemTitleStyleUnread
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/**
 * Holds the preset templates as a singleton. The suppression silences unused-declaration warnings,
 * since the public getters are only read by code outside this object.
 */
@Suppress("UNUSED")
object BlazeMomentPresetThemes {

    /**
     * Every private BlazeMomentTheme below holds this same instance. MOMENTS_PLAYER_THEME hands it
     * out only through deepCopy.
     */
    private val momentsPlayerTheme = MomentPlayerTheme()

    /**
     * Card-style item used by every rectangle preset. The title sits at the bottom-start corner
     * over the image, with an 8-unit margin on all sides and at most 3 lines, and it looks the
     * same in read and unread states. The status indicator is turned off both on the indicator
     * itself and in each of its four styles. The image has a 2:3 portrait ratio, so a 200-wide
     * cell is about 300 tall, and a black-based gradient is enabled on it.
     */
    private val rectangleWidgetItemAppearance = BlazeWidgetItemAppearance(
        title = BlazeWidgetItemTitle(
            position = BlazeObjectPositioning(
                horizontalPosition = BlazeObjectXPosition.START_TO_START,
                verticalPosition = BlazeObjectYPosition.BOTTOM_TO_BOTTOM,
            ),
            margins = Margins(start = 8, top = 8, end = 8, bottom = 8),
            styleUnread = BlazeWidgetItemTitleStyleUnread(
                size = 14.0f,
                color = Color.WHITE,
                gravity = Gravity.START,
                maxLines = 3,
            ),
            styleRead = BlazeWidgetItemTitleStyleRead(
                size = 14.0f,
                color = Color.WHITE,
                gravity = Gravity.START,
                maxLines = 3,
            )
        ),
        statusIndicator = BlazeWidgetItemStatusIndicator(
            position = BlazeObjectPositioning(
                horizontalPosition = BlazeObjectXPosition.START_TO_START,
                verticalPosition = BlazeObjectYPosition.TOP_TO_TOP,
            ),
            isVisible = false,
            margins = Margins(start = 8, top = 0, end = 8, bottom = 0),
            padding = Padding(start = 3, top = 3, end = 8, bottom = 8),
            liveUnreadStyle = BlazeWidgetItemStatusIndicatorStyleLiveUnread(
                isVisible = false,
                color = Color.GRAY,
                cornerRadiusRatio = 0.5f,
                outlineColor = PresetColors.outlineColor,
            ),
            liveReadStyle = BlazeWidgetItemStatusIndicatorStyleLiveRead(
                isVisible = false,
                color = PresetColors.readColor,
                cornerRadiusRatio = 0.5f,
                outlineColor = PresetColors.outlineColor,
            ),
            styleUnread = BlazeWidgetItemStatusIndicatorStyleUnread(
                isVisible = false,
                color = PresetColors.unreadColor,
                cornerRadiusRatio = 0.5f,
                outlineColor = PresetColors.outlineColor,
            ),
            styleRead = BlazeWidgetItemStatusIndicatorStyleRead(
                isVisible = false,
                color = PresetColors.readColor,
                cornerRadiusRatio = 0.5f,
                outlineColor = PresetColors.outlineColor,
            ),
        ),
        image = BlazeWidgetItemImage(
            position = BlazeWidgetItemImagePosition.TopCenter,
            cornerRadius = 8,
            aspectRatio = 2.0f / 3.0f,
            containerBorder = BlazeWidgetItemImageContainerBorder(isEnabled = false),
            thumbnailModelType = ThumbnailModelType.VERTICAL_TWO_BY_THREE,
            gradient = BlazeWidgetGradient(isEnabled = true, colorFrom = Color.BLACK, colorTo = 0),
        ),
    )

    /**
     * Base rectangle grid with 2 columns, an 8-unit gap and 2:3 cells that match the image ratio.
     * It must be declared after rectangleWidgetAppearance, because object properties are
     * initialized top to bottom.
     */
    private val rectangleWidgetLayout = BlazeWidgetLayout(
        gap = 8,
        cornerRadius = 8,
        cellAspectRatio = 2.0f / 3.0f,
        margins = Margins(bottom = 16, end = 16),
        columns = 2,
        widgetItemAppearance = rectangleWidgetItemAppearance,
    )

    /**
     * Round-icon item. It has a square image with no corner radius, a 0.5 horizontal bias that
     * centres it, and the title placed below the image. Each read state has its own 4-wide
     * container border, set 2 away from the image and 1 from the container. On the status
     * indicator, only the two live styles keep isVisible at its default, while the plain read and
     * unread styles are hidden. As a result, the indicator can only appear for live items.
     */
    private val circleWidgetItemAppearance = BlazeWidgetItemAppearance(
        title = BlazeWidgetItemTitle(
            position = BlazeObjectPositioning(
                horizontalPosition = BlazeObjectXPosition.CENTER_X,
                verticalPosition = BlazeObjectYPosition.TOP_TO_BOTTOM,
            ),
            margins = Margins(start = 12, top = 4, end = 4, bottom = 4),
            styleUnread = BlazeWidgetItemTitleStyleUnread(
                size = 12.0f,
                color = PresetColors.titleColor,
            ),
            styleRead = BlazeWidgetItemTitleStyleRead(
                size = 12.0f,
                color = PresetColors.titleColor,
            ),
        ),
        statusIndicator = BlazeWidgetItemStatusIndicator(
            position = BlazeObjectPositioning(
                horizontalPosition = BlazeObjectXPosition.CENTER_X,
                verticalPosition = BlazeObjectYPosition.CENTER_TO_BOTTOM,
            ),
            margins = Margins(start = 0, top = 0, end = 0, bottom = 0),
            padding = Padding(start = 3, top = 3, end = 8, bottom = 8),
            liveUnreadStyle = BlazeWidgetItemStatusIndicatorStyleLiveUnread(
                color = PresetColors.liveUnreadColor,
                cornerRadiusRatio = 0.5f,
                outlineColor = PresetColors.outlineColor,
                outlineWidth = 0,
            ),
            liveReadStyle = BlazeWidgetItemStatusIndicatorStyleLiveRead(
                color = PresetColors.readColor,
                cornerRadiusRatio = 0.5f,
                outlineColor = PresetColors.outlineColor,
                outlineWidth = 0,
            ),
            styleUnread = BlazeWidgetItemStatusIndicatorStyleUnread(
                isVisible = false,
            ),
            styleRead = BlazeWidgetItemStatusIndicatorStyleRead(
                isVisible = false,
            ),
        ),
        viewPadding = Padding(0, 0, 0, 0),
        image = BlazeWidgetItemImage(
            position = BlazeWidgetItemImagePosition.TopCenter,
            cornerRadius = 0,
            aspectRatio = 1 / 1f,
            containerBorder = BlazeWidgetItemImageContainerBorder(
                live = BlazeWidgetItemImageLiveReadBorderStyle(
                    color = PresetColors.readColor,
                    width = 4,
                    paddingBetweenImage = 2,
                    paddingBetweenContainer = 1,
                ),
                liveUnread = BlazeWidgetItemImageLiveUnreadBorderStyle(
                    color = PresetColors.liveUnreadColor,
                    width = 4,
                    paddingBetweenImage = 2,
                    paddingBetweenContainer = 1,
                ),
                unread = BlazeWidgetItemImageUnreadBorderStyle(
                    color = PresetColors.unreadColor,
                    width = 4,
                    paddingBetweenImage = 2,
                    paddingBetweenContainer = 1,
                ),
                read = BlazeWidgetItemImageReadBorderStyle(color = PresetColors.readBorderColor, width = 4, paddingBetweenImage = 2, paddingBetweenContainer = 1),
            ),
            thumbnailModelType = ThumbnailModelType.SQUARE_ICON,
            horizontalPositionBias = 0.5f,
            margins = Margins(start = 2, top = 2, end = 2, bottom = 2),
        ),
    )

    /**
     * Circle row layout. It does not set columns or rows, so both keep BlazeWidgetLayout's
     * defaults. The cells keep a 2:3 ratio, which leaves room under the square image for the
     * title.
     */
    private val circleWidgetLayout = BlazeWidgetLayout(
        gap = 16,
        cornerRadius = 16,
        cellAspectRatio = 2.0f / 3.0f,
        margins = Margins(start = 0, top = 0, end = 10, bottom = 10),
        widgetItemAppearance = circleWidgetItemAppearance,
    )

    /**
     * Landscape version of the 2-column rectangle grid. The cell ratio and the image ratio are
     * both changed to 16/9f, about 1.78, and the image switches to CUSTOM thumbnails. The f suffix
     * forces float division, since 16 / 9 in integers would give 1. Fields not named in the copy
     * keep the rectangle values.
     */
    private val rectangle2ColHorizontalPresetBlazeLayout = BlazeMomentTheme(
        widgetLayout = rectangleWidgetLayout.copy(
            cellAspectRatio = 16 / 9f,
            widgetItemAppearance = rectangleWidgetLayout.widgetItemAppearance.copy(
                image = rectangleWidgetLayout.widgetItemAppearance.image.copy(
                    aspectRatio = 16 / 9f,
                    thumbnailModelType = ThumbnailModelType.CUSTOM,
                )
            )
        ),
        momentPlayerTheme = momentsPlayerTheme,
    )

    /**
     * Same as the base rectangle grid, with only the column count raised from 2 to 3.
     */
    private val rectangle3ColPresetBlazeLayout = BlazeMomentTheme(
        widgetLayout = rectangleWidgetLayout.copy(
            columns = 3
        ),
        momentPlayerTheme = momentsPlayerTheme,
    )

    /**
     * Built from the landscape 2-column layout, so it inherits the 16:9 cells and CUSTOM
     * thumbnails and changes only columns. This works only because
     * rectangle2ColHorizontalPresetBlazeLayout is declared above it and is therefore already
     * initialized.
     */
    private val rectangle3ColHorizontalPresetBlazeLayout = BlazeMomentTheme(
        widgetLayout = rectangle2ColHorizontalPresetBlazeLayout.widgetLayout.copy(columns = 3),
        momentPlayerTheme = momentsPlayerTheme,
    )

    /**
     * Single-column strip of 16:9 rectangle cards. It uses the same image overrides as the
     * landscape grid.
     */
    private val rectangleHorizontalLayout = BlazeMomentTheme(
        widgetLayout = rectangleWidgetLayout.copy(
            cellAspectRatio = 16 / 9f,
            columns = 1,
            widgetItemAppearance = rectangleWidgetLayout.widgetItemAppearance.copy(
                image = rectangleWidgetLayout.widgetItemAppearance.image.copy(
                    aspectRatio = 16 / 9f,
                    thumbnailModelType = ThumbnailModelType.CUSTOM,
                )
            )
        ),
        momentPlayerTheme = momentsPlayerTheme,
    )

    /**
     * Limits the rectangle layout to one row and drops its outer margins. The base layout sets
     * only bottom 16 and end 16, and this zeroes all four sides.
     */
    private val rectangleSingleItemLayout = BlazeMomentTheme(
        widgetLayout = rectangleWidgetLayout.copy(
            margins = Margins(0, 0, 0, 0),
            rows = 1,
        ),
        momentPlayerTheme = momentsPlayerTheme,
    )

    /**
     * Combines the single-row, zero-margin setup with the 16:9 cell, image ratio and CUSTOM
     * thumbnail overrides.
     */
    private val rectangleSingleItemHorizontalLayout = BlazeMomentTheme(
        widgetLayout = rectangleWidgetLayout.copy(
            cellAspectRatio = 16 / 9f,
            margins = Margins(0, 0, 0, 0),
            rows = 1,
            widgetItemAppearance = rectangleWidgetLayout.widgetItemAppearance.copy(
                image = rectangleWidgetLayout.widgetItemAppearance.image.copy(
                    aspectRatio = 16 / 9f,
                    thumbnailModelType = ThumbnailModelType.CUSTOM,
                ),
            )
        ),
        momentPlayerTheme = momentsPlayerTheme,
    )

    /**
     * Wraps the base rectangle layout unchanged, which gives 2 columns and 2:3 cells. Two public
     * getters read from it.
     */
    private val rectanglePresetBlazeLayout = BlazeMomentTheme(
        widgetLayout = rectangleWidgetLayout,
        momentPlayerTheme = momentsPlayerTheme,
    )

    /**
     * Wraps the circle layout unchanged. It is the source for ROW_WIDGET_CIRCLE.
     */
    private val circlePresetBlazeLayout = BlazeMomentTheme(
        widgetLayout = circleWidgetLayout,
        momentPlayerTheme = momentsPlayerTheme,
    )

    /**
     * Reads ROW_WIDGET_RECTANGLE, which is itself a getter over rectanglePresetBlazeLayout, and
     * passes that result through deepCopy again. The settings therefore match the row rectangle
     * preset, with 2 columns from the base layout. Because both are getters evaluated on access,
     * declaration order does not matter here.
     */
    val GRID_WIDGET_RECTANGLE_2_COL: BlazeMomentTheme
        get() = deepCopy(ROW_WIDGET_RECTANGLE)

    /**
     * Three-column portrait rectangle grid, copied on each read.
     */
    val GRID_WIDGET_RECTANGLE_3_COL: BlazeMomentTheme
        get() = deepCopy(rectangle3ColPresetBlazeLayout)

    /**
     * Two-column 16:9 rectangle grid with CUSTOM thumbnails, copied on each read.
     */
    val GRID_WIDGET_RECTANGLE_2_COL_HORIZONTAL: BlazeMomentTheme
        get() = deepCopy(rectangle2ColHorizontalPresetBlazeLayout)

    /**
     * Three-column 16:9 rectangle grid, copied on each read.
     */
    val GRID_WIDGET_RECTANGLE_3_COL_HORIZONTAL: BlazeMomentTheme
        get() = deepCopy(rectangle3ColHorizontalPresetBlazeLayout)

    /**
     * Circle-icon row preset, copied from circlePresetBlazeLayout on each read.
     */
    val ROW_WIDGET_CIRCLE: BlazeMomentTheme
        get() = deepCopy(circlePresetBlazeLayout)

    /**
     * Base rectangle preset with 2 columns and 2:3 cells. GRID_WIDGET_RECTANGLE_2_COL also reads
     * from this getter.
     */
    val ROW_WIDGET_RECTANGLE: BlazeMomentTheme
        get() = deepCopy(rectanglePresetBlazeLayout)

    /**
     * Returns the shared player theme through deepCopy, the same way the widget presets do.
     */
    val MOMENTS_PLAYER_THEME: MomentPlayerTheme
        get() = deepCopy(momentsPlayerTheme)

    /**
     * One-column strip of 16:9 rectangle cards, copied on each read.
     */
    val WIDGET_HORIZONTAL_RECTANGLE: BlazeMomentTheme
        get() = deepCopy(rectangleHorizontalLayout)

    /**
     * One-row rectangle preset with zero outer margins and portrait 2:3 cells.
     */
    val WIDGET_RECTANGLE_SINGLE_ITEM: BlazeMomentTheme
        get() = deepCopy(rectangleSingleItemLayout)

    /**
     * One-row rectangle preset with zero margins, 16:9 cells and CUSTOM thumbnails, copied on each
     * read.
     */
    val WIDGET_HORIZONTAL_RECTANGLE_SINGLE_ITEM: BlazeMomentTheme
        get() = deepCopy(rectangleSingleItemHorizontalLayout)
}
