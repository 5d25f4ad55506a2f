/*
 * Turns one item's title, image URL and read and live flags into a sized, styled view built from
 * an inflated layout. setupView first works out the item and image heights from the container size
 * and from the space a title outside the image needs. It then styles the image, border, title and
 * status indicator, and finally posts a callback with the laid-out size. It keeps the image
 * request's Disposable, so a rebind cancels the earlier load. initVariables adapts a moment to
 * setupView and sets that callback afterwards, which still works because the posted callback runs
 * later.
 */
package com.ixsafen.blazesdk.widgets.ui

import com.ixsafen.blazesdk.ItemWidgetLayout
import com.ixsafen.blazesdk.OnWidgetDrew
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import coil.load
import coil.request.Disposable
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.style.widgets.BlazeViewType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle.BlazeThumbnailType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * One widget item: its thumbnail (of the style's shape, a plain light placeholder until it loads) with the border,
 * title (over the image, or above or below it, as the style places it) and status indicator of its read and live
 * state, sized from the widget's container like the skeletons.
 */
class WidgetItemCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Holds the pending image request of the last bind; setupView disposes it before loading
     * again, so an earlier item's image cannot land on a reused view.
     */
    internal var widgetImageDisposable: Disposable? = null

    /**
     * Called once the item is laid out: its width and height and the list's width and height.
     */
    internal var onWidgetDrew: ((Int, Int, Float?, Int, Int) -> Unit)? = null

    private val imageContainer: View
    private val image: ImageView
    private val border: View
    private val title: TextView
    private val indicator: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.blaze_layout_widget, this, true)
        imageContainer = findViewById<View>(R.id.blaze_widget_item_image_container)!!
        image = findViewById<ImageView>(R.id.blaze_widget_item_widgetImage)!!
        border = findViewById<View>(R.id.blaze_widget_item_border)!!
        title = findViewById<TextView>(R.id.blaze_widget_item_title)!!
        indicator = findViewById<TextView>(R.id.blaze_widget_item_indicator_text)!!
    }

    /**
     * Reads and replaces layoutParams, so the view must already have them from its parent, and the
     * casts below expect the image container and title to hold FrameLayout parameters. Every step
     * overwrites what the last bind set, so a reused view shows only the new item.
     */
    internal fun setupView(
        containerSizeProvider: ContainerSizeProvider,
        viewType: BlazeViewType,
        widgetLayout: BlazeWidgetLayout,
        overrides: BlazeWidgetItemStyleOverrides?,
        itemTitle: String,
        imageUrl: String?,
        isRead: Boolean,
        isLive: Boolean,
    ) {
        val style = widgetLayout.widgetItemStyle
        // The ratio is width over height: a row item takes imageHeight × ratio as its width, and a
        // grid item divides its width by it.
        val ratio = style.image.ratio ?: (2f / 3f)
        val titleStyle = if (isRead) style.title.readState else style.title.unreadState
        val titleY = style.title.positioning.yPosition
        // TOP_TO_BOTTOM puts the title under the image and BOTTOM_TO_TOP above it. Only these two,
        // and only with a visible title, reserve space outside the image; every other position
        // lays the title over the image.
        val titleBelow = titleY == BlazeObjectYPosition.TOP_TO_BOTTOM
        val titleOutside = style.title.isVisible && (titleBelow || titleY == BlazeObjectYPosition.BOTTOM_TO_TOP)
        // The text size is set before lineHeight is read below, since the line height follows the
        // text size.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleStyle.textSize)
        // Room for the whole title: a 40 px line, 2 lines and 8 px of padding on each side give 96
        // px. It is 0 when the title lies over the image.
        val titleSpace = if (titleOutside) title.lineHeight * titleStyle.maxLines + title.paddingTop + title.paddingBottom else 0
        containerSizeProvider.getContainerSize()?.let { size ->
            val imageHeight = if (viewType == BlazeViewType.ROW_VIEW) size.height - titleSpace else (size.width / widgetLayout.updatedColumns / ratio).toInt()
            // Row: a 300 px container minus 96 px of title leaves a 204 px image, 136 px wide at
            // the default ratio. Grid: 360 px over 3 columns gives 120 px wide and a 180 px image,
            // with the title space added to the height.
            val width = if (viewType == BlazeViewType.ROW_VIEW) (imageHeight * ratio).toInt() else size.width / widgetLayout.updatedColumns
            val height = imageHeight + titleSpace
            // Setting layoutParams requests a new layout, so it is done only when the size
            // changed.
            if (layoutParams.width != width || layoutParams.height != height) {
                layoutParams = layoutParams.apply { this.width = width; this.height = height }
            }
            // The image keeps its own height. It sits at the top when the title goes below it and
            // at the bottom otherwise, which leaves any reserved title space on the other side.
            imageContainer.layoutParams = (imageContainer.layoutParams as LayoutParams).apply {
                this.height = imageHeight
                gravity = if (titleBelow) Gravity.TOP else Gravity.BOTTOM
            }
        }
        setBackgroundColor(style.backgroundColor)

        // Each call makes a new drawable, so the image's filled background and the border's stroke
        // never share one drawable's state.
        fun shape() = GradientDrawable().apply {
            if (style.image.thumbnailType == BlazeThumbnailType.CIRCLE) shape = GradientDrawable.OVAL
            else cornerRadius = style.image.cornerRadius.toPx.toFloat()
        }
        image.background = shape().apply { setColor(PLACEHOLDER_COLOR) }
        image.clipToOutline = true
        // The previous request is cancelled and its image cleared first, so the placeholder shows
        // until the new load. A null or empty URL starts no request and leaves only the
        // placeholder.
        widgetImageDisposable?.dispose()
        image.setImageDrawable(null)
        widgetImageDisposable = imageUrl?.takeIf { it.isNotEmpty() }?.let { image.load(it) }

        val borderStyle = overrides?.imageBorder ?: style.image.border
        // Live takes precedence over read: live and read uses the live-read state, live alone uses
        // the live-unread state, and only non-live items use the plain read or unread state.
        val borderState = when {
            isLive && isRead -> borderStyle.liveReadState
            isLive -> borderStyle.liveUnreadState
            isRead -> borderStyle.readState
            else -> borderStyle.unreadState
        }
        border.background = if (borderStyle.isEnabled && borderState.isVisible) {
            shape().apply { setStroke(borderState.width.toPx, borderState.color) }
        } else null

        title.visibility = if (style.title.isVisible) View.VISIBLE else View.GONE
        title.text = itemTitle
        title.maxLines = titleStyle.maxLines
        title.setTextColor(titleStyle.textColor)
        title.gravity = when (style.title.positioning.xPosition) {
            BlazeObjectXPosition.START_TO_START, BlazeObjectXPosition.START_TO_END -> Gravity.START
            BlazeObjectXPosition.END_TO_START, BlazeObjectXPosition.END_TO_END -> Gravity.END
            else -> Gravity.CENTER_HORIZONTAL
        }
        // BOTTOM_TO_TOP and TOP_TO_TOP put the title at the item's top, CENTER_Y puts it in the
        // middle, and the rest put it at the bottom. Together with the image's gravity, this
        // places an outside title in its reserved space.
        title.layoutParams = (title.layoutParams as LayoutParams).apply {
            gravity = when (titleY) {
                BlazeObjectYPosition.BOTTOM_TO_TOP, BlazeObjectYPosition.TOP_TO_TOP -> Gravity.TOP
                BlazeObjectYPosition.CENTER_Y -> Gravity.CENTER_VERTICAL
                else -> Gravity.BOTTOM
            }
        }

        val indicatorStyle = overrides?.statusIndicator ?: style.statusIndicator
        val indicatorState = when {
            isLive && isRead -> indicatorStyle.liveReadState
            isLive -> indicatorStyle.liveUnreadState
            isRead -> indicatorStyle.readState
            else -> indicatorStyle.unreadState
        }
        indicator.visibility = if (indicatorState.visible && indicatorState.text.isNotEmpty()) View.VISIBLE else View.GONE
        indicator.text = indicatorState.text
        indicator.setTextColor(indicatorState.textStyle.textColor)
        indicator.background = GradientDrawable().apply {
            cornerRadius = indicatorState.cornerRadius.toPx.toFloat()
            setColor(indicatorState.backgroundColor)
        }

        // Posted to the message queue, so the sizes are read after the current pass rather than
        // now; a view with no View parent gets no callback.
        post {
            val list = parent as? View ?: return@post
            onWidgetDrew?.invoke(width, height, ratio, list.width, list.height)
        }
    }

    /**
     * Shows a moment: its thumbnail of the layout's type (else its first), styled by read state.
     */
    internal fun initVariables(
        containerSizeProvider: ContainerSizeProvider,
        model: MomentsModel,
        blazeViewType: BlazeViewType,
        blazeWidgetLayout: ItemWidgetLayout,
        onItemDrew: OnWidgetDrew,
        accessibilityIdentifier: String,
    ) {
        val thumbnailType = blazeWidgetLayout.widgetLayout.widgetItemStyle.image.thumbnailType
        // A thumbnail of the style's type wins, then the first thumbnail of any type. With none,
        // the URL is null and the item shows only the placeholder.
        val thumbnail = model.thumbnails.firstOrNull { it.type == thumbnailType } ?: model.thumbnails.firstOrNull()
        contentDescription = accessibilityIdentifier
        setupView(
            containerSizeProvider, blazeViewType, blazeWidgetLayout.widgetLayout, blazeWidgetLayout.overrides,
            model.title, thumbnail?.rendition?.url, model.isRead, false,
        )
        // This is set after setupView, yet it is still the callback that setupView's post invokes,
        // since the post runs later. Example: a 1080 px list and 300 px items give 3 items that
        // fit; a zero width gives 0 instead of dividing by zero.
        onWidgetDrew = { width, _, _, listWidth, _ ->
            val fitItemCount = if (width > 0) listWidth / width else 0
            onItemDrew(0, fitItemCount, width.toFloat(), fitItemCount, 0)
        }
    }

    /** The item shows its thumbnail as a still image, so there is no animation to stop. */
    internal fun stopAnimatedThumanil() {}

    private companion object {
        /** Missing art: a plain light shape, under which the themes' dark titles stay readable. */
        const val PLACEHOLDER_COLOR = 0xFFE1E6EC.toInt()
    }
}
