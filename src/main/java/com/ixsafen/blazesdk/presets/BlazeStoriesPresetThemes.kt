/*
 * Builds a fixed set of story widget and story player themes once, as private values of a
 * singleton object, and returns a new ThemeCopier.deepCopy result on each request. Two base item
 * appearances, circle and rectangle, feed two base BlazeWidgetLayout values. Each BlazeStoryTheme
 * preset pairs one of those layouts with the single shared StoryPlayerTheme; some presets use a
 * copy of the rectangle layout with a few fields changed. The public getters do nothing else: each
 * picks one stored preset, passes it to ThemeCopier.deepCopy and casts the result back to
 * BlazeStoryTheme or StoryPlayerTheme. Kotlin runs object property initializers from top to
 * bottom, so each value must be declared after every value it reads.
 */
package com.ixsafen.blazesdk.presets

import android.graphics.Color
import android.view.Gravity
import com.ixsafen.blazesdk.ThemeCopier
import com.ixsafen.blazesdk.BlazeThemeColors
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.features.stories.models.blaze.BlazeWidgetGradient
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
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
 * Holds all preset state in private vals that are set once, when the object is first accessed, and
 * are never reassigned. The get-prefixed functions at the end are the only public members. Callers
 * never receive the stored instances, only what ThemeCopier.deepCopy returns for them. The `as`
 * cast in each getter throws ClassCastException if that result is not of the declared return type.
 */
object BlazeStoriesPresetThemes {

    /**
     * Default Circle Theme Preset.
     */
    private val circleWidgetItemAppearance: BlazeWidgetItemAppearance =
        BlazeWidgetItemAppearance(
            title = BlazeWidgetItemTitle(
                position = BlazeObjectPositioning(
                    BlazeObjectXPosition.CENTER_X,
                    BlazeObjectYPosition.TOP_TO_BOTTOM
                ),
                margins = Margins(12, 4, 4, 4),
                readState = BlazeWidgetItemTitleStyleRead(
                    textSize = 12F,
                    textColor = BlazeThemeColors.titleColor,
                ),
                unreadState = BlazeWidgetItemTitleStyleUnread(
                    textSize = 12F,
                    textColor = BlazeThemeColors.titleColor,
                ),
            ),
            statusIndicator = BlazeWidgetItemStatusIndicator(
                position = BlazeObjectPositioning(
                    BlazeObjectXPosition.CENTER_X,
                    BlazeObjectYPosition.CENTER_TO_BOTTOM
                ),
                margins = Margins(0, 0, 0, 0),
                padding = Padding(3, 3, 8, 8),
                liveUnreadState = BlazeWidgetItemStatusIndicatorStyleLiveUnread(
                    borderColor = BlazeThemeColors.liveUnreadBorderColor,
                    circleColor = BlazeThemeColors.indicatorColor,
                    circleSize = 0.5f,
                    borderWidth = 0,
                ),
                liveReadState = BlazeWidgetItemStatusIndicatorStyleLiveRead(
                    borderColor = BlazeThemeColors.liveReadBorderColor,
                    circleColor = BlazeThemeColors.indicatorColor,
                    circleSize = 0.5f,
                    borderWidth = 0,
                ),
                unreadState = BlazeWidgetItemStatusIndicatorStyleUnread(false),
                readState = BlazeWidgetItemStatusIndicatorStyleRead(false),
            ),
            image = BlazeWidgetItemImage(
                clipBorder = BlazeWidgetItemImageContainerBorder(
                    liveReadState = BlazeWidgetItemImageLiveReadBorderStyle(
                        width = 4,
                        gapSize = 2,
                        borderColor = BlazeThemeColors.liveReadBorderColor,
                    ),
                    liveUnreadState = BlazeWidgetItemImageLiveUnreadBorderStyle(
                        width = 4,
                        gapSize = 2,
                        borderColor = BlazeThemeColors.liveUnreadBorderColor,
                    ),
                    unreadState = BlazeWidgetItemImageUnreadBorderStyle(
                        width = 4,
                        gapSize = 2,
                        borderColor = BlazeThemeColors.unreadBorderColor,
                    ),
                    readState = BlazeWidgetItemImageReadBorderStyle(
                        width = 4,
                        gapSize = 2,
                        borderColor = BlazeThemeColors.readBorderColor,
                    ),
                ),
                margins = Margins(2, 2, 2, 2),
                position = BlazeWidgetItemImagePosition.TopCenter,
                type = ThumbnailModelType.SQUARE_ICON,
                aspectRatio = 1.0f,
                cornerRadius = 0,
                marginPercentFromWidget = 0.5f,
            ),
            padding = Padding(0, 0, 0, 0)
        )

    /**
     * Wraps the circle item appearance. Its thumbnail is a SQUARE_ICON with aspect ratio 1.0,
     * placed TopCenter, with a clip border 4 wide and a gap of 2, coloured for each of the read,
     * unread, live read and live unread states. Its title is at 12F in the theme title colour, and
     * its status indicator has circle colours only for the two live states. The layout uses
     * spacing of 16 both ways and an aspectRatio of 0.6666667, which is 2/3. It gives no
     * columnsCount, so that count comes from the BlazeWidgetLayout default. Only
     * circlePresetBlazeLayout reads this value.
     */
    private val circleWidgetLayout = BlazeWidgetLayout(
        widgetItemAppearance = circleWidgetItemAppearance,
        horizontalSpacing = 16,
        verticalSpacing = 16,
        margins = Margins(0, 0, 10, 10),
        aspectRatio = 0.6666667f,
    )

    /**
     * Default Rectangle Theme Preset.
     */
    private val rectangleWidgetItemAppearance: BlazeWidgetItemAppearance =
        BlazeWidgetItemAppearance(
            title = BlazeWidgetItemTitle(
                margins = Margins(8, 8, 8, 8),
                position = BlazeObjectPositioning(
                    BlazeObjectXPosition.START_TO_START,
                    BlazeObjectYPosition.BOTTOM_TO_BOTTOM
                ),
                readState = BlazeWidgetItemTitleStyleRead(
                    textSize = 14F,
                    maxLines = 3,
                    gravity = Gravity.START,
                    textColor = android.graphics.Color.WHITE
                ),
                unreadState = BlazeWidgetItemTitleStyleUnread(
                    textSize = 14F,
                    maxLines = 3,
                    gravity = Gravity.START,
                    textColor = android.graphics.Color.WHITE
                ),
            ),
            statusIndicator = BlazeWidgetItemStatusIndicator(
                position = BlazeObjectPositioning(
                    BlazeObjectXPosition.START_TO_START,
                    BlazeObjectYPosition.TOP_TO_TOP
                ),
                margins = Margins(8, 0, 8, 0),
                padding = Padding(3, 3, 8, 8),
                liveUnreadState = BlazeWidgetItemStatusIndicatorStyleLiveUnread(
                    borderColor = BlazeThemeColors.liveUnreadBorderColor,
                    circleColor = BlazeThemeColors.indicatorColor,
                    circleSize = 0.5f,
                ),
                liveReadState = BlazeWidgetItemStatusIndicatorStyleLiveRead(
                    borderColor = BlazeThemeColors.liveReadBorderColor,
                    circleColor = BlazeThemeColors.indicatorColor,
                    circleSize = 0.5f,
                ),
                unreadState = BlazeWidgetItemStatusIndicatorStyleUnread(
                    borderColor = BlazeThemeColors.unreadBorderColor,
                    circleSize = 0.5f,
                    circleColor = BlazeThemeColors.indicatorColor
                ),
                readState = BlazeWidgetItemStatusIndicatorStyleRead(false),
            ),
            image = BlazeWidgetItemImage(
                position = BlazeWidgetItemImagePosition.TopCenter,
                clipBorder = BlazeWidgetItemImageContainerBorder(false),
                cornerRadius = 8,
                type = ThumbnailModelType.VERTICAL_TWO_BY_THREE,
                aspectRatio = 0.6666667f,
                gradient = BlazeWidgetGradient(
                    isEnabled = true,
                    startColor = Color.BLACK,
                    endColor = Color.TRANSPARENT
                ),
            ),
        )

    /**
     * Base for every rectangle preset. The item appearance it wraps shows a VERTICAL_TWO_BY_THREE
     * thumbnail at 0.6666667 (2/3) with corner radius 8, under a gradient from Color.BLACK to
     * Color.TRANSPARENT. It has a white title of at most 3 lines at 14F, placed START_TO_START and
     * BOTTOM_TO_BOTTOM, and a status indicator with circle colours for the live and unread states.
     * The layout uses 2 columns, spacing of 8, and only end and bottom margins of 16. Six presets
     * below read this value, some through copy, so it must stay declared above them. A change here
     * reaches all of them unless a copy overrides that field.
     */
    private val rectangleWidgetLayout = BlazeWidgetLayout(
        widgetItemAppearance = rectangleWidgetItemAppearance,
        horizontalSpacing = 8,
        verticalSpacing = 8,
        margins = Margins(
            end = 16,
            bottom = 16,
        ),
        columnsCount = 2,
        aspectRatio = 0.6666667f,
    )

    /**
     * Default Story Player Theme Preset.
     */
    private val storyPlayerTheme: StoryPlayerTheme = StoryPlayerTheme()


    /**
     * Pairs the circle layout with the shared StoryPlayerTheme. getROW_WIDGET_CIRCLE returns a
     * deepCopy of this value, and it is the only preset that uses circle items.
     */
    private val circlePresetBlazeLayout: BlazeStoryTheme = BlazeStoryTheme(
        widgetTheme = circleWidgetLayout,
        playerTheme = storyPlayerTheme
    )

    /**
     * Built from exactly the same arguments as rectanglePresetBlazeLayout, so it also carries
     * columnsCount = 2 from rectangleWidgetLayout. getROW_WIDGET_RECTANGLE copies this value,
     * while getGRID_WIDGET_RECTANGLE_2_COL copies the other one. Changing the arguments of one of
     * these two vals affects only its own getter.
     */
    private val rectanglePresetBlazeLayoutRow: BlazeStoryTheme = BlazeStoryTheme(
        widgetTheme = rectangleWidgetLayout,
        playerTheme = storyPlayerTheme
    )

    /**
     * Serves getGRID_WIDGET_RECTANGLE_2_COL. The two columns come from rectangleWidgetLayout
     * itself, not from any override here. The 3-column preset below differs only in columnsCount =
     * 3, set through copy on the same base layout.
     */
    private val rectanglePresetBlazeLayout: BlazeStoryTheme = BlazeStoryTheme(
        widgetTheme = rectangleWidgetLayout,
        playerTheme = storyPlayerTheme
    )

    /**
     * Story Player Theme Rectangle Preset for 3 columns layout.
     */
    private val rectangle3ColPresetBlazeLayout: BlazeStoryTheme = BlazeStoryTheme(
        widgetTheme = rectangleWidgetLayout.copy(
            columnsCount = 3,
        ),
        playerTheme = storyPlayerTheme
    )


    /**
     * Keeps every rectangle setting but zeroes all four margins and sets maxItemsCount to 1. The
     * horizontal presets that follow change aspectRatio from 0.6666667 (2/3) to 1.7777778 (16/9)
     * on both the layout and its nested image, and switch the image type to CUSTOM. A copy of the
     * layout alone would leave the image at 2/3. The first horizontal preset sets columnsCount to
     * 1. The single-item horizontal one keeps 2 columns and instead repeats the zero margins and
     * maxItemsCount = 1 from here.
     */
    private val rectangleSingleItemLayout: BlazeStoryTheme = BlazeStoryTheme(
        widgetTheme = rectangleWidgetLayout.copy(
            margins = Margins(0, 0, 0, 0),
            maxItemsCount = 1,
        ),
        playerTheme = storyPlayerTheme
    )

    /**
     * Story Player Horizontal Rectangle Preset.
     */
    private val rectangleHorizontalLayout: BlazeStoryTheme = BlazeStoryTheme(
        widgetTheme = rectangleWidgetLayout.copy(
            aspectRatio = 1.7777778f,
            columnsCount = 1,
            widgetItemAppearance = rectangleWidgetLayout.widgetItemAppearance.copy(
                image = rectangleWidgetLayout.widgetItemAppearance.image.copy(
                    aspectRatio = 1.7777778f,
                    type = ThumbnailModelType.CUSTOM
                )
            ),
        ),
        playerTheme = storyPlayerTheme
    )

    /**
     * Story Player Horizontal Rectangle Preset for single item layout.
     */
    private val rectangleSingleItemHorizontalLayout: BlazeStoryTheme = BlazeStoryTheme(
        widgetTheme = rectangleWidgetLayout.copy(
            aspectRatio = 1.7777778f,
            margins = Margins(0, 0, 0, 0),
            maxItemsCount = 1,
            widgetItemAppearance = rectangleWidgetLayout.widgetItemAppearance.copy(
                image = rectangleWidgetLayout.widgetItemAppearance.image.copy(
                    aspectRatio = 1.7777778f,
                    type = ThumbnailModelType.CUSTOM
                )
            ),
        ),
        playerTheme = storyPlayerTheme
    )

    /**
     * Returns a Story Player Preset Theme with Circle Appearance.
     */
    fun getROW_WIDGET_CIRCLE(): BlazeStoryTheme = ThemeCopier.deepCopy(circlePresetBlazeLayout) as BlazeStoryTheme

    /**
     * Returns a Story Player Preset Theme with Rectangle Appearance.
     */
    fun getROW_WIDGET_RECTANGLE(): BlazeStoryTheme = ThemeCopier.deepCopy(rectanglePresetBlazeLayoutRow) as BlazeStoryTheme

    /**
     * Returns a Story Player Preset Theme 2 columns with Rectangle Appearance.
     */
    fun getGRID_WIDGET_RECTANGLE_2_COL(): BlazeStoryTheme = ThemeCopier.deepCopy(rectanglePresetBlazeLayout) as BlazeStoryTheme

    /**
     * Returns a Story Player Preset Theme 3 columns with Rectangle Appearance.
     */
    fun getGRID_WIDGET_RECTANGLE_3_COL(): BlazeStoryTheme = ThemeCopier.deepCopy(rectangle3ColPresetBlazeLayout) as BlazeStoryTheme

    /**
     * Returns a Story Player Preset Theme single item layout with Rectangle Appearance.
     */
    fun getWIDGET_RECTANGLE_SINGLE_ITEM(): BlazeStoryTheme = ThemeCopier.deepCopy(rectangleSingleItemLayout) as BlazeStoryTheme

    /**
     * Returns a Story Player Horizontal Preset Theme with Rectangle Appearance.
     */
    fun getWIDGET_HORIZONTAL_RECTANGLE(): BlazeStoryTheme = ThemeCopier.deepCopy(rectangleHorizontalLayout) as BlazeStoryTheme

    /**
     * Returns a Story Player Horizontal Preset Theme single item layout with Rectangle Appearance.
     */
    fun getWIDGET_HORIZONTAL_RECTANGLE_SINGLE_ITEM(): BlazeStoryTheme = ThemeCopier.deepCopy(rectangleSingleItemHorizontalLayout) as BlazeStoryTheme


    /**
     * Returns a default Story Player Preset Theme.
     */
    fun getSTORY_PLAYER_THEME(): StoryPlayerTheme = ThemeCopier.deepCopy(storyPlayerTheme) as StoryPlayerTheme
}
