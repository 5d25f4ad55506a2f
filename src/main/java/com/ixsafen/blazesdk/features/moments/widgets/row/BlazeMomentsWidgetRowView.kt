package com.ixsafen.blazesdk.features.moments.widgets.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.doOnAttach
import androidx.recyclerview.widget.PagerSnapHelper
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.MomentClickHandler
import com.ixsafen.blazesdk.MomentsDrewHandler
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.MomentsRowScrollListener
import com.ixsafen.blazesdk.MomentsWidgetAdapter
import com.ixsafen.blazesdk.MomentsWidgetViewHolder
import com.ixsafen.blazesdk.SkeletonRowAdapter
import com.ixsafen.blazesdk.WidgetItemDecoration
import com.ixsafen.blazesdk.StoriesWidgetRowInflater
import com.ixsafen.blazesdk.WidgetRowBinding
import com.ixsafen.blazesdk.isNotNull
import com.ixsafen.blazesdk.isRtl
import com.ixsafen.blazesdk.replaceItemDecoration
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.utils.WidgetLinearLayoutManager

/**
 * A single row view of a moment for a widget.
 *
 * This class displays a single row of moments in a widget.
 *
 * @property widgetType The type of the widget, in this case, WidgetType.ROW.
 */
class BlazeMomentsWidgetRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : BlazeBaseMomentsWidget(context, attrs, defStyleAttr, defStyleRes) {
    override val widgetType = WidgetType.ROW

    private val binding: WidgetRowBinding by lazy { StoriesWidgetRowInflater(context, this)() }
    private val itemDecoration by lazy { WidgetItemDecoration(widgetLayout) }
    private val layoutManager by lazy { WidgetLinearLayoutManager(context) }
    private val momentsAdapter by lazy { MomentsWidgetAdapter(containerSizeProviderForAdapter, widgetLayout, perItemStyleOverrides, MomentClickHandler(context, this), MomentsDrewHandler(this), accessibilityIdentifierPrefix, widgetId) }
    private val skeletonsAdapter by lazy { SkeletonRowAdapter(containerSizeProviderForAdapter, widgetLayout) }
    override val widgetRecyclerView: BlazeRecyclerView
        get() = binding.blazeWidgetsRowListRV
    /**
     * A fresh provider is created on each access, wrapping this view, so adapters read the
     * container's current size rather than a stored one.
     */
    private val containerSizeProviderForAdapter: ContainerSizeProvider
        get() = ContainerSizeProvider(this)
    private var pagerSnapHelper: PagerSnapHelper? = null

    /**
     * Initializes the widget recycler view.
     */
    private fun setUpWidgetRecycler() {
        // A present layout manager means setup already ran. Returning here keeps repeated calls
        // from stacking decorations, snap helpers or scroll listeners.
        if (widgetRecyclerView.layoutManager.isNotNull()) return
        widgetRecyclerView.apply {
            layoutManager = this@BlazeMomentsWidgetRowView.layoutManager
            setPadding(
                widgetLayout.margins.start.toPx,
                widgetLayout.margins.top.toPx,
                widgetLayout.margins.end.toPx,
                widgetLayout.margins.bottom.toPx,
            )
            // The item animator is removed, so list resubmits in refreshItems rebind in place
            // without change animations.
            itemAnimator = null
            replaceItemDecoration(itemDecoration)

            if (widgetLayout.widgetItemStyle.image.animatedThumbnail.isEnabled) {
                binding.blazeWidgetsRowListRV.apply {
                    // A PagerSnapHelper can be attached only once per RecyclerView. The null check
                    // stops a second attach.
                    if (pagerSnapHelper == null) {
                        pagerSnapHelper = PagerSnapHelper().also {
                            it.attachToRecyclerView(this)
                        }
                    }
                    // Existing scroll listeners are cleared first, so exactly one
                    // MomentsRowScrollListener drives thumbnail playback. Any listeners added
                    // elsewhere are removed too.
                    clearOnScrollListeners()
                    addOnScrollListener(MomentsRowScrollListener(this@BlazeMomentsWidgetRowView))
                }
            }
        }
    }

    /**
     * Plays the animated thumbnail of the item at the trigger position.
     */
    override fun playAnimatedThumbnail() {
        val positionToPlay = getThumbnailPositionToPlay()
        // -1 means no item crosses the trigger. In that case the current thumbnail is left as it
        // is rather than stopped.
        val hasChanged = positionToPlay != -1 && positionToPlay != momentsAdapter.lastPosition
        if (hasChanged) {
            // Stopping first clears lastPosition to -1. lastPosition is set again only if
            // playStoryBy reports success, so a failed start leaves nothing marked as playing.
            stopAnimatedThumbnail()
            val hasChangedFinally =
                momentsAdapter.playStoryBy(positionToPlay)
            if (hasChangedFinally) {
                momentsAdapter.lastPosition = positionToPlay
            }
        }
    }


    /**
     * Finds the visible item that crosses the animation trigger line, or -1 if none does.
     */
    private fun getThumbnailPositionToPlay(): Int {
        var position = -1
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val width: Int = widgetRecyclerView.width
        // Trigger is an x offset inside the recycler. In RTL the percentage is measured from the
        // right edge, so width 1000 with percentage 0.3 gives 300 in LTR and 700 in RTL.
        val trigger =
            (width * if (isRtl()) 1 - widgetLayout.widgetItemStyle.image.animatedThumbnail.horizontalAnimationTriggerPercentage
            else widgetLayout.widgetItemStyle.image.animatedThumbnail.horizontalAnimationTriggerPercentage).toInt()
        // When nothing is laid out both positions are NO_POSITION (-1), and the loop is skipped so
        // the result stays -1.
        if (firstVisiblePosition <= lastVisiblePosition) {
            for (i in firstVisiblePosition..lastVisiblePosition) {
                layoutManager.findViewByPosition(i)?.apply {
                    val left = left
                    val right = right
                    // An item qualifies when the trigger falls within its bounds widened by the
                    // item spacing on each side. The item must also be fully on screen, unless it
                    // is the one already playing, so a partly scrolled playing item keeps its
                    // claim.
                    if (trigger <= right + widgetLayout.horizontalItemsSpacing.toPx && left - widgetLayout.horizontalItemsSpacing.toPx <= trigger
                        && (momentsAdapter.lastPosition == i || (left >= 0 && right <= width))
                    ) {
                        // The first qualifying item in visible order wins, even if a later visible
                        // item also crosses the trigger.
                        return i
                    }
                }
            }
        }
        return position
    }

    /**
     * Stop the animated thumbnail.
     */
    override fun stopAnimatedThumbnail() {
        val lastPosition = momentsAdapter.lastPosition
        // The holder is null when lastPosition is -1 or its item is scrolled off. Then only the
        // index is cleared.
        val holder = momentsAdapter.recyclerView?.findViewHolderForAdapterPosition(lastPosition)
        val viewHolder = holder as? MomentsWidgetViewHolder
        viewHolder?.binding?.widgetRowCustomView?.stopAnimatedThumanil()
        momentsAdapter.lastPosition = -1
    }
    /**
     * Updates the layout for the widget.
     */
    override fun updateWidgetLayout() {
        // Every holder of the layout gets the new value. The padding is set again so a change in
        // margins takes effect without running setup again.
        setUpWidgetRecycler()
        momentsAdapter.widgetLayout = widgetLayout
        skeletonsAdapter.widgetLayout = widgetLayout
        itemDecoration.widgetLayout = widgetLayout
        layoutManager.isScrollEnabled = widgetLayout.isScrollEnabled
        widgetRecyclerView.setPadding(
            widgetLayout.margins.start.toPx,
            widgetLayout.margins.top.toPx,
            widgetLayout.margins.end.toPx,
            widgetLayout.margins.bottom.toPx,
        )
    }
    /**
     * Updates the item style overrides for the widget.
     */
    override fun updatePerItemStyleOverrides() {
        momentsAdapter.perItemStyleOverrides = perItemStyleOverrides
    }


    /**
     * Initializes the widget with the given parameters.
     *
     * @param widgetLayout The layout of the widget.
     * @param dataSource The data source for the widget.
     * @param widgetId The ID of the widget.
     * @param widgetDelegate The delegate for handling widget actions.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        dataSource: BlazeDataSourceType,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        // This overload, like the shorter ones below, fills defaults: ordering by read status is
        // on, the player style and caching level come from BlazeSDK, there are no per-item
        // overrides, and there is no click handler.
        this.initWidget(
            widgetLayout = widgetLayout,
            dataSource = dataSource,
            widgetId = widgetId,
            shouldOrderWidgetByReadStatus = true,
            widgetDelegate = widgetDelegate,
            playerStyle = BlazeSDK.defaultMomentsPlayerStyle,
            cachingLevel = BlazeSDK.cachingLevel,
            perItemStyleOverrides = mapOf(),
            onWidgetItemClickHandler = null,
        )
    }

    /**
     * Initializes the widget with the given parameters and player style.
     *
     * @param widgetLayout The layout of the widget.
     * @param playerStyle The style of the moments player.
     * @param dataSource The data source for the widget.
     * @param widgetId The ID of the widget.
     * @param widgetDelegate The delegate for handling widget actions.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        this.initWidget(
            widgetLayout,
            playerStyle,
            dataSource,
            true,
            BlazeSDK.cachingLevel,
            widgetId,
            widgetDelegate,
            emptyMap(),
            null,
        )
    }

    /**
     * Initializes the widget with the given parameters and player style.
     *
     * @param widgetLayout The layout of the widget.
     * @param playerStyle The style of the moments player.
     * @param dataSource The data source for the widget.
     * @param shouldOrderWidgetByReadStatus Should order widget be sorted by the read status
     * @param widgetId The ID of the widget.
     * @param widgetDelegate The delegate for handling widget actions.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        shouldOrderWidgetByReadStatus: Boolean,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        this.initWidget(
            widgetLayout,
            playerStyle,
            dataSource,
            shouldOrderWidgetByReadStatus,
            cachingLevel = BlazeSDK.cachingLevel,
            widgetId = widgetId,
            widgetDelegate = widgetDelegate,
            perItemStyleOverrides = mapOf(),
            onWidgetItemClickHandler = null,
        )
    }

    /**
     * Initializes the widget with the given parameters, player style and caching level.
     *
     * @param widgetLayout The layout of the widget.
     * @param playerStyle The style of the moments player.
     * @param dataSource The data source for the widget.
     * @param shouldOrderWidgetByReadStatus Should order widget be sorted by the read status
     * @param cachingLevel The caching level.
     * @param widgetId The ID of the widget.
     * @param widgetDelegate The delegate for handling widget actions.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        shouldOrderWidgetByReadStatus: Boolean,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        this.initWidget(
            widgetLayout,
            playerStyle,
            dataSource,
            shouldOrderWidgetByReadStatus,
            cachingLevel,
            widgetId,
            widgetDelegate,
            emptyMap(),
            null,
        )
    }

    /**
     * Initializes the widget with the given parameters and player style.
     *
     * @param widgetLayout The layout of the widget.
     * @param dataSource The data source for the widget.
     * @param shouldOrderWidgetByReadStatus Should order widget be sorted by the read status
     * @param widgetId The ID of the widget.
     * @param widgetDelegate The delegate for handling widget actions.
     * @param perItemStyleOverrides The style overrides for individual items.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        shouldOrderWidgetByReadStatus: Boolean,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    ) {
        this.initWidget(
            widgetLayout,
            playerStyle,
            dataSource,
            shouldOrderWidgetByReadStatus,
            cachingLevel,
            widgetId,
            widgetDelegate,
            perItemStyleOverrides,
            null,
        )
    }


    /**
     * Initializes the widget with the given parameters, player style, and item click handler.
     *
     * @param widgetLayout The layout of the widget.
     * @param dataSource The data source for the widget.
     * @param shouldOrderWidgetByReadStatus Should order widget be sorted by the read status
     * @param widgetId The ID of the widget.
     * @param widgetDelegate The delegate for handling widget actions.
     * @param perItemStyleOverrides The style overrides for individual items.
     * @param onWidgetItemClickHandler Optional handler for custom widget item click behavior.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        shouldOrderWidgetByReadStatus: Boolean,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = mapOf(),
        onWidgetItemClickHandler: (() -> BlazeWidgetItemClickHandlerState)? = null,
        shouldRefreshOnEnteringForeground: Boolean = false,
    ) {
        this.shouldRefreshOnEnteringForeground = shouldRefreshOnEnteringForeground
        // Setup is deferred until the view is attached. If it is already attached, doOnAttach runs
        // the block at once. A call made while detached runs once, on the next attach.
        doOnAttach {
            this.setUpWidget(
                widgetLayout,
                playerStyle,
                dataSource,
                cachingLevel,
                widgetId,
                shouldOrderWidgetByReadStatus,
                widgetDelegate,
                perItemStyleOverrides,
                onWidgetItemClickHandler,
            )
        }
    }

    /**
     * Creates a list of skeletons to display while loading the widget data.
     *
     * @return A list of skeletons.
     */
    private val createSkeletonsList: List<Unit>
        get() = mutableListOf<Unit>().apply {
            // One placeholder per skeleton slot. A count of 0 yields an empty list, so no
            // skeletons are shown.
            repeat(this@BlazeMomentsWidgetRowView.widgetLayout.maxDisplayItemsCountForSkeletons) {
                add(Unit)
            }
        }

    /**
     * Shows the widget skeleton.
     */
    override fun showSkeletons() {
        val adapter: SkeletonRowAdapter
        try {
            adapter = skeletonsAdapter
            // The adapter is swapped only when it differs. Setting the same adapter again would
            // force the recycler to drop and recreate its views.
            if (widgetRecyclerView.adapter != adapter) {
                widgetRecyclerView.adapter = adapter
            }
            adapter.submitList(createSkeletonsList)
            onLoadingStarted()
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
        // The moments list is cleared outside the try, so it still runs if showing skeletons
        // throws. Any later switch back to moments then starts from an empty list.
        momentsAdapter.submitList(null)
    }

    /**
     * Shows the widget error skeleton.
     *
     * @param error The error to display.
     */
    override fun showError(error: BlazeResult.Error) {
        // Loading is marked finished before switching adapters. The error state is an empty
        // skeleton list, so the row shows no items.
        onLoadingFinished()
        val adapter: SkeletonRowAdapter = skeletonsAdapter
        if (widgetRecyclerView.adapter != adapter) {
            widgetRecyclerView.adapter = adapter
        }
        adapter.submitList(emptyList())
    }

    /**
     * Updates the moments with the given list.
     *
     * @param moments The list of moments to display.
     */
    override fun showMoments(moments: List<MomentsModel>) {
        try {
            val adapter: MomentsWidgetAdapter = momentsAdapter
            if (widgetRecyclerView.adapter != adapter) {
                widgetRecyclerView.adapter = adapter
            }
            // Loading is marked finished before the list is submitted, and only after the adapter
            // swap succeeds. If the swap throws, the loading state is left unchanged.
            onLoadingFinished()
            adapter.submitList(moments)
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        // Height 0 occurs before the first layout and is skipped. Only a real height change
        // rebinds the items, since items are sized through ContainerSizeProvider from this view.
        if (newHeight > 0 && newHeight != oldHeight) {
            refreshItems()
        }
    }

    /**
     * Resubmits a copy of the current adapter items so they are bound again.
     */
    override fun refreshItems() {
        // Submitting a new list instance makes the list adapter diff again and rebind items.
        // Submitting the same instance is ignored by ListAdapter. Only the two known adapter types
        // are refreshed.
        val currentAdapter = widgetRecyclerView.adapter ?: return

        when (currentAdapter) {
            is SkeletonRowAdapter -> currentAdapter.submitList(currentAdapter.currentList.toMutableList())
            is MomentsWidgetAdapter -> currentAdapter.submitList(currentAdapter.currentList.toMutableList())
            else -> return
        }
    }


    private companion object {
        const val INITIAL_INDEX = 0
    }
}
