package com.alletec.wsc.viewholders

import android.app.Activity
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView
import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.alletec.wsc.R
import com.alletec.wsc.Theme

interface WscMomentsViewHolder {
    fun getParentLayout(): ViewGroup?

    /**
     * Binds data to the view holder to initialize and reload the Moments widget.
     * @param data The data containing widget configuration for Moments widget layout and display.
     * @param widgetId The identifier for the widget instance.
     */
    fun bind(data: HashMap<String, String>?, widgetId: String, theme: Theme?) {
        val cellType = CellType.from(data)
        val layoutType = LayoutType.from(data)
        // A missing or non-numeric value becomes 0, which every theme branch treats as "not 1".
        val displayLimit = data?.getOrDefault("displayLimit", "0")?.toIntOrNull() ?: 0
        val columns = data?.getOrDefault("columns", "0")?.toIntOrNull() ?: 0
        // The view is inflated and sized before the layout is computed, because initWidget needs
        // the card.
        val momentsCard = getMomentsWidget(cellType, layoutType, displayLimit)
        val widgetLayout = customizeTheme(layoutType, displayLimit, columns, theme)
        val playerStyle = customizePlayerStyle()
        // With a null map the widget is not re-initialised; only reloadData runs on whatever was
        // set up earlier. "collectionId" must be present when data is non-null, or the !! throws.
        if (data != null) {
            momentsCard.initWidget(widgetLayout,  playerStyle, labels = data["collectionId"]!!, widgetId)
        }
        momentsCard.reloadData()
    }

    private fun customizePlayerStyle(): BlazeMomentsPlayerStyle {
        return BlazeMomentsPlayerStyle.base().apply {
            cta.cornerRadius = BlazeDp(24)
        }
    }

    /**
     * Customize widget theme based on the provided layout type, display limit, columns and theme.
     * @param layoutType Layout type of the Moments widget (GRID or ROW).
     * @param displayLimit Maximum number of items to display.
     * @param columns Number of columns for grid layout.
     * @param theme Theme to customize colors and styles.
     * @return WidgetLayout configured for the moments widget.
     */
    private fun customizeTheme(
        layoutType: LayoutType,
        displayLimit: Int,
        columns: Int,
        theme: Theme?
    ): BlazeWidgetLayout {
        val widgetLayout = ThemeType.toBlazeMomentTheme(layoutType, displayLimit, columns)
        theme?.let {
            // Row layouts use the tertiary tint for live-read and read states; grid layouts use
            // the primary tint.
            val isTertiary = layoutType == LayoutType.ROW
            widgetLayout.widgetItemStyle.run {
                backgroundColor = it.backgroundColor
                image.cornerRadius = BlazeDp(it.cornerRadius)
                title.run {
                    margins.top = BlazeDp(0)
                    unreadState.maxLines = 2
                    unreadState.textColor = it.tertiaryTextColor
                    readState.textColor = it.tertiaryTextColor
                }
                image.gradientOverlay.endColor = Color.parseColor("#33000000")
                image.border.liveReadState.color = if (isTertiary) it.tertiaryTintColor else it.primaryTintColor
                statusIndicator.liveReadState.run {
                    textStyle.textColor = if (isTertiary) it.tertiaryTintTextColor else it.primaryTintTextColor
                    backgroundColor = if (isTertiary) it.tertiaryTintColor else it.primaryTintColor
                    visible = true
                }
                image.border.liveUnreadState.color = it.secondaryTintColor
                statusIndicator.liveUnreadState.run {
                    textStyle.textColor = it.secondaryTintTextColor
                    backgroundColor = it.secondaryTintColor
                    visible = true
                }
                image.border.readState.color = if (isTertiary) it.tertiaryTintColor else it.primaryTintColor
                statusIndicator.readState.run {
                    textStyle.textColor = if (isTertiary) it.tertiaryTintTextColor else it.primaryTintTextColor
                    backgroundColor = if (isTertiary) it.tertiaryTintColor else it.primaryTintColor
                    visible = false
                }
                image.border.unreadState.color = it.primaryTintColor
                statusIndicator.unreadState.run {
                    textStyle.textColor = it.primaryTintTextColor
                    // The background uses the primary tint text colour, not the tint colour.
                    backgroundColor = it.primaryTintTextColor
                    visible = false
                }
            }
        }
        // Only grids are capped, and only when a positive displayLimit is given; otherwise the
        // layout keeps its own maximum.
        if(layoutType == LayoutType.GRID && displayLimit > 0){
            widgetLayout.maxDisplayItemsCount = displayLimit
        }
        return widgetLayout
    }

    private fun <V : View> getOrInflate(@IdRes viewId: Int, @LayoutRes layoutId: Int): V {
        // An existing view with this id is reused. Otherwise the parent is cleared before
        // inflating, so switching between row and grid never leaves both attached.
        var widgetView = getParentLayout()!!.findViewById<V?>(viewId)
        if (widgetView == null) {
            val layout = getParentLayout()!!
            layout.removeAllViews()
            // The inflated layout must contain viewId, or the !! throws.
            widgetView = LayoutInflater.from(layout.context).inflate(layoutId, layout, true)
                .findViewById<V>(viewId)!!
        }
        return widgetView
    }

    /**
     * Creates and initializes the appropriate Moments card widget view (grid or row) based on cell type and layout type.
     * @param cellType The type of cell (Square or Circle).
     * @param layoutType The layout type of the widget (GRID or ROW).
     * @param displayLimit Maximum number of items to display.
     * @return WscMomentsCard for Moments widget.
     */
    private fun getMomentsWidget(
        cellType: CellType,
        layoutType: LayoutType,
        displayLimit: Int
    ): WscMomentsCard<*> {
        when (cellType) {
            CellType.Circle, CellType.Square -> {
                return if (layoutType == LayoutType.ROW) {
                    // Inflating and configuring the Row widget layout
                    val widgetView = getOrInflate<BlazeMomentsWidgetRowView>(
                        R.id.wsc_moments_row_widget,
                        R.layout.wsc_moments_row
                    )
                    // A limit of 1 uses a portrait 2:3 ratio. The height is taken from the current
                    // width, so it is 0 if the view has not been measured yet; for example, a
                    // width of 400 gives a height of 600.
                    if (displayLimit == 1) {
                        (widgetView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                            "2:3"
                        widgetView.layoutParams.height = widgetView.width * 3 / 2
                    } else {
                        // Height is a percentage of the screen width taken from resources. For
                        // example, 1080 px at 60 gives 648 px. The context must be an Activity for
                        // the cast to succeed.
                        val lp = widgetView.layoutParams
                        val displayMetrics: DisplayMetrics = DisplayMetrics()
                        (widgetView.context as Activity).windowManager.defaultDisplay.getMetrics(
                            displayMetrics
                        )
                        val ratio = widgetView.context.resources.getInteger(
                            if (cellType == CellType.Square) R.integer.yc_wsc_moments_rect_percent else R.integer.yc_wsc_card_round_percent
                        ) / 100f
                        lp.height = (displayMetrics.widthPixels * ratio).toInt()
                    }
                    // Reassigning the layout params triggers a fresh layout pass with the changed
                    // height.
                    widgetView.layoutParams = widgetView.layoutParams
                    widgetView.layoutParams = widgetView.layoutParams
                    WscMomentsRowCard(widgetView)
                } else {
                    // Inflating the Grid widget layout
                    WscMomentsGridCard(
                        getOrInflate<BlazeMomentsWidgetGridView>(
                            R.id.wsc_moments_grid_widget,
                            R.layout.wsc_moments_grid
                        )
                    )
                }
            }
        }
    }


    companion object {
        /**
         * Identifiers for this view type: a preset key string and an integer view type.
         */
        const val TYPE_WSC_MOMENTS_PRESET = "WSC1"
        const val TYPE_WSC_MOMENTS = 3164
    }
}
