/*
 * Renders a stories widget into the implementer's parent layout, driven by a string map. bind
 * reads the cell type, layout type, display limit and columns from the map, then gets a row or
 * grid Blaze view, inflating it if needed. It builds a widget layout from the theme and a player
 * style, then initializes and reloads the widget. Implementers supply only getParentLayout, which
 * must be non-null whenever bind runs because getOrInflate asserts it.
 */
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
import com.ixsafen.blazesdk.features.stories.widgets.grid.BlazeStoriesWidgetGridView
import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.alletec.wsc.R
import com.alletec.wsc.Theme
import java.util.HashMap

interface WscStoriesViewHolder {

    /**
     * Container that holds the stories view; getOrInflate force-unwraps it, so a null here makes
     * bind throw.
     */
    fun getParentLayout(): ViewGroup?

    private fun customizePlayerStyle(): BlazeStoryPlayerStyle = BlazeStoryPlayerStyle.base().apply {
        cta.cornerRadius = BlazeDp(24)
    }

    /**
     * Starts from the base layout for the cell and layout type and overrides colors, corner
     * radius, borders and status indicators only when a theme is given; with a null theme only the
     * grid cap below can change it.
     */
    private fun customizeTheme(cellType: CellType, layoutType: LayoutType, displayLimit: Int, columns: Int, theme: Theme?): BlazeWidgetLayout {
        val layout = ThemeType.toBlazeStoryTheme(cellType, layoutType, displayLimit, columns)
        theme?.apply {
            // Circle cells use the secondary text color for titles, square cells the tertiary one.
            val showTitle = cellType == CellType.Circle
            // Rows use the tertiary tint for read and live-read states, grids the primary tint.
            val isRow = layoutType == LayoutType.ROW
            with(layout.widgetItemStyle) {
                backgroundColor = this@apply.backgroundColor
                image.cornerRadius = BlazeDp(this@apply.cornerRadius)

                title.margins.top = BlazeDp(0)
                title.unreadState.maxLines = 2
                title.unreadState.textColor = if (showTitle) this@apply.secondaryTextColor else this@apply.tertiaryTextColor
                title.readState.textColor = if (showTitle) this@apply.secondaryTextColor else this@apply.tertiaryTextColor

                image.gradientOverlay.endColor = Color.parseColor("#33000000")

                image.border.liveReadState.color = if (isRow) this@apply.tertiaryTintColor else this@apply.primaryTintColor
                statusIndicator.liveReadState.textStyle.textColor = if (isRow) this@apply.tertiaryTintTextColor else this@apply.primaryTintTextColor
                statusIndicator.liveReadState.backgroundColor = if (isRow) this@apply.tertiaryTintColor else this@apply.primaryTintColor
                statusIndicator.liveReadState.visible = true

                image.border.liveUnreadState.color = this@apply.secondaryTintColor
                statusIndicator.liveUnreadState.textStyle.textColor = this@apply.secondaryTintTextColor
                statusIndicator.liveUnreadState.backgroundColor = this@apply.secondaryTintColor
                statusIndicator.liveUnreadState.visible = true

                image.border.readState.color = if (isRow) this@apply.tertiaryTintColor else this@apply.primaryTintColor
                statusIndicator.readState.textStyle.textColor = if (isRow) this@apply.tertiaryTintTextColor else this@apply.primaryTintTextColor
                statusIndicator.readState.backgroundColor = if (isRow) this@apply.tertiaryTintColor else this@apply.primaryTintColor
                statusIndicator.readState.visible = false

                image.border.unreadState.color = primaryTintColor
                statusIndicator.unreadState.textStyle.textColor = primaryTintTextColor
                statusIndicator.unreadState.backgroundColor = primaryTintTextColor
                statusIndicator.unreadState.visible = false
            }
        }
        // The item cap is applied to grids only, and only when a positive displayLimit is given;
        // otherwise the layout keeps the count set by the base theme.
        if (layoutType == LayoutType.GRID && displayLimit > 0) layout.maxDisplayItemsCount = displayLimit

        return layout
    }

    /**
     * Reuses the view with this id if the parent already holds it. Otherwise it clears the parent
     * and inflates the layout into it, so switching between row and grid replaces the previous
     * widget. It throws if the inflated layout lacks the id.
     */
    private fun <V : View> getOrInflate(@IdRes id: Int, @LayoutRes layoutRes: Int): V = with(this) {
        (getParentLayout()!!.findViewById<V?>(id) ?: run {
            val parent = getParentLayout()!!
            parent.removeAllViews()
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, true).findViewById<V?>(id)
        })!!
    }

    /**
     * Picks the row widget for ROW layouts and the grid widget for anything else; only the row
     * gets its height set here.
     */
    private fun getStoriesWidget(cellType: CellType, layoutType: LayoutType, displayLimit: Int): WscStoriesCard<*> {
        return when (cellType) {
            CellType.Circle, CellType.Square -> {
                if (layoutType == LayoutType.ROW) {
                    getOrInflate<BlazeStoriesWidgetRowView>(R.id.wsc_stories_row_widget, R.layout.wsc_stories_row).let {
                        if (displayLimit == 1) {
                            // Single card: use a 2:3 aspect ratio
                            with(it.layoutParams as ConstraintLayout.LayoutParams) {
                                dimensionRatio = "2:3"
                            }
                            // Height follows the view's current width, e.g. a width of 400 px
                            // gives 600 px.
                            it.layoutParams.height = it.width * 3 / 2
                        } else {
                            it.layoutParams.apply {
                                val displayMetrics = DisplayMetrics()
                                (it.context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                                val displayWidth = displayMetrics.widthPixels

                                // The resource holds a whole percentage of the screen width, e.g.
                                // 40 on a 1080 px display gives 0.4 and a height of 432 px.
                                val percent = (it.context.resources.getInteger(if (cellType == CellType.Square) R.integer.yc_wsc_stories_rect_percent else R.integer.yc_wsc_card_round_percent)) / 100.0f
                                height = (displayWidth * percent).toInt()
                            }
                        }
                        // Reassigning the same params object makes the view request a new layout,
                        // so the changed height takes effect.
                        it.layoutParams = it.layoutParams
                        WscStoriesRowCard(it)
                    }
                } else {
                    getOrInflate<BlazeStoriesWidgetGridView>(R.id.wsc_stories_grid_widget, R.layout.wsc_stories_grid).let {
                        WscStoriesGridCard(it)
                    }
                }
            }
        }
    }

    fun bind(data: HashMap<String, String>?, widgetId: String, theme: Theme?) {
        val cellType = CellType.from(data)
        val layoutType = LayoutType.from(data)
        // Missing or non-numeric values fall back to 0, e.g. "abc" gives 0, which leaves the grid
        // cap unset.
        val displayLimit = data?.getOrDefault("displayLimit", "0")?.toIntOrNull() ?: 0
        val columns = data?.getOrDefault("columns", "0")?.toIntOrNull() ?: 0
        val widget = getStoriesWidget(cellType, layoutType, displayLimit)
        val layout = customizeTheme(cellType, layoutType, displayLimit, columns, theme)
        val style = customizePlayerStyle()
        // Without data no initWidget call is made; a missing collectionId passes an empty label
        // string.
        if (data != null) {
            widget.initWidget(layout, style, data["collectionId"] ?: "", widgetId)
        }
        // Runs on every bind, whether or not initWidget ran.
        widget.reloadData()
    }

    companion object {
        const val TYPE_WSC_STORIES_PRESET = "WSC2"
        const val TYPE_WSC_STORIES = 3163
    }
}
