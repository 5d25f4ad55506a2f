/*
 * Describes the image part of a widget item: thumbnail type, position, optional ratio, corner
 * rounding, margins, and border, gradient and animated thumbnail styles. Each nested style
 * defaults to a new instance. ratio and cornerRadiusRatio stay null unless set. The layout presets
 * set ratio, for example 16/9 for MAIN_THUMBNAIL and 2/3 otherwise.
 */
package com.ixsafen.blazesdk.style.widgets

import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets

data class BlazeWidgetItemImageStyle(
    var thumbnailType: BlazeThumbnailType = BlazeThumbnailType.VERTICAL_TWO_BY_THREE,
    var position: BlazeImagePosition = BlazeImagePosition.CENTER,
    var ratio: Float? = null,
    var cornerRadius: BlazeDp = BlazeDp(8),
    var cornerRadiusRatio: Float? = null,
    var margins: BlazeInsets = BlazeInsets(),
    var border: BlazeWidgetItemImageContainerBorderStyle = BlazeWidgetItemImageContainerBorderStyle(),
    var gradientOverlay: BlazeWidgetItemImageGradientOverlayStyle = BlazeWidgetItemImageGradientOverlayStyle(),
    var animatedThumbnail: BlazeWidgetItemImageAnimatedThumbnailStyle = BlazeWidgetItemImageAnimatedThumbnailStyle(),
) {
    enum class BlazeThumbnailType { SQUARE_ICON, VERTICAL_TWO_BY_THREE, MAIN_THUMBNAIL, ANIMATED_THUMBNAIL_POSTER, GIF, CIRCLE, CUSTOM }

    enum class BlazeImagePosition { CENTER, TOP, BOTTOM }
}
