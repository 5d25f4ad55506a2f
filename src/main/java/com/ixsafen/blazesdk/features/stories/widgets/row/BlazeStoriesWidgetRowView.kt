package com.ixsafen.blazesdk.features.stories.widgets.row

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.LinearLayoutManagerFactory
import com.ixsafen.blazesdk.SkeletonRowAdapter
import com.ixsafen.blazesdk.SkeletonRowAdapterFactory
import com.ixsafen.blazesdk.StoriesRowAdapterFactory
import com.ixsafen.blazesdk.StoriesWidgetRowInflater
import com.ixsafen.blazesdk.WidgetAttachStateListener
import com.ixsafen.blazesdk.WidgetItemAdapter
import com.ixsafen.blazesdk.WidgetItemDecoration
import com.ixsafen.blazesdk.WidgetItemDecorationFactory
import com.ixsafen.blazesdk.WidgetRowBinding
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.replaceItemDecoration
import com.ixsafen.blazesdk.isNotNull
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.utils.WidgetLinearLayoutManager

class BlazeStoriesWidgetRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
) : BlazeBaseStoryWidget(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Zero for both defStyleAttr and defStyleRes means no default style is applied.
         */
        const val DEFAULT_VALUE = 0
    }

    override val widgetType: WidgetType
        get() = WidgetType.ROW

    /**
     * Inflation is deferred until the binding is first read, which happens through
     * widgetRecyclerView.
     */
    internal val binding: WidgetRowBinding by lazy { StoriesWidgetRowInflater(context, this)() }

    private fun getContainerSizeProviderForAdapter() =
        ContainerSizeProvider(this@BlazeStoriesWidgetRowView)

    private fun getCreateSkeletonsList() =
        List(widgetLayout.maxDisplayItemsCountForSkeletons) { }

    private val itemDecoration: WidgetItemDecoration by lazy { WidgetItemDecorationFactory(this)() }

    private val layoutManager: WidgetLinearLayoutManager by lazy { LinearLayoutManagerFactory(context)() }

    /**
     * Created on first use, so a row that only ever shows skeletons or errors never builds it.
     */
    private val storiesAdapter: WidgetItemAdapter by lazy {
        StoriesRowAdapterFactory(
            context,
            this
        )()
    }

    private val skeletonsAdapter: SkeletonRowAdapter by lazy { SkeletonRowAdapterFactory(this)() }

    override val widgetRecyclerView: BlazeRecyclerView
        get() = binding.blazeWidgetsRowListRV

    /**
     * Pushes the current layout into both adapters and the decoration; padding is reapplied here
     * because setupRecyclerView sets it only on first setup.
     */
    override fun applyLayout() {
        storiesAdapter.widgetLayout = widgetLayout
        skeletonsAdapter.widgetLayout = widgetLayout
        itemDecoration.widgetLayout = widgetLayout
        // Scrolling is switched on or off through the layout manager, not the RecyclerView.
        layoutManager.isScrollEnabled = widgetLayout.isScrollEnabled
        widgetRecyclerView.setPadding(
            widgetLayout.margins.start.toPx,
            widgetLayout.margins.top.toPx,
            widgetLayout.margins.end.toPx,
            widgetLayout.margins.bottom.toPx,
        )
    }

    override fun applyPerItemStyleOverrides() {
        storiesAdapter.perItemStyleOverrides = perItemStyleOverrides
    }

    override fun showSkeletons() {
        // Failures here go to the SDK-wide catcher instead of propagating into the caller's UI
        // code.
        try {
            // The adapter is swapped only when it differs, since setting the same adapter again
            // would drop and rebuild all view holders.
            if (widgetRecyclerView.adapter != skeletonsAdapter) {
                widgetRecyclerView.adapter = skeletonsAdapter
            }
            // The skeleton count comes from the layout, e.g. a value of 5 gives five Unit
            // placeholders with no data of their own.
            skeletonsAdapter.submitList(getCreateSkeletonsList())
            showSkeletonsIfNeeded()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
        // Runs even when the skeleton steps above throw, so the stories adapter never keeps a
        // stale list while skeletons are expected.
        storiesAdapter.submitList(null)
    }

    override fun showStories(stories: List<StoryModel>) {
        try {
            if (widgetRecyclerView.adapter != storiesAdapter) {
                widgetRecyclerView.adapter = storiesAdapter
            }
            // Skeletons are hidden before the stories are submitted so both are not visible at the
            // same time.
            hideSkeletonsIfNeeded()
            storiesAdapter.submitList(stories)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun resubmitCurrentList() {
        // With no adapter set yet there is nothing to resubmit.
        val adapter = widgetRecyclerView.adapter ?: return
        // Both accepted adapters are list adapters; any other adapter returns early, so the
        // unchecked cast is applied only to those two types.
        @Suppress("UNCHECKED_CAST")
        val listAdapter = when (adapter) {
            is SkeletonRowAdapter -> adapter
            is WidgetItemAdapter -> adapter
            else -> return
        } as ListAdapter<Any?, *>
        // A new list instance is submitted because ListAdapter ignores a submit of the same list
        // object; the copy makes it diff again and rebind visible items, e.g. after a height
        // change.
        listAdapter.submitList(listAdapter.currentList.toMutableList())
    }

    /**
     * Initializes the BlazeStoriesWidgetRowView with the provided parameters.
     *
     * @param widgetLayout The layout configuration for the widget.
     * @param dataSource The data source for the widget.
     * @param widgetId The unique identifier for the widget.
     * @param widgetDelegate The delegate for handling widget events.
     *
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        dataSource: BlazeDataSourceType,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        // The overloads below fill the missing arguments with SDK-wide defaults, read ordering by
        // read status and no overrides or click handler.
        initWidget(
            widgetLayout = widgetLayout,
            playerStyle = BlazeSDK.defaultStoryPlayerStyle,
            dataSource = dataSource,
            cachingLevel = BlazeSDK.cachingLevel,
            widgetId = widgetId,
            widgetDelegate = widgetDelegate,
            shouldOrderWidgetByReadStatus = true,
            perItemStyleOverrides = emptyMap(),
            onWidgetItemClickHandler = null,
        )
    }

    /**
     * Initializes the BlazeStoriesWidgetRowView with the provided parameters.
     *
     * @param widgetLayout The layout configuration for the widget.
     * @param playerStyle The style of the story player.
     * @param dataSource The data source for the widget.
     * @param widgetId The unique identifier for the widget.
     * @param widgetDelegate The delegate for handling widget events.
     *
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeStoryPlayerStyle,
        dataSource: BlazeDataSourceType,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        initWidget(
            widgetLayout = widgetLayout,
            playerStyle = playerStyle,
            dataSource = dataSource,
            cachingLevel = BlazeSDK.cachingLevel,
            widgetId = widgetId,
            widgetDelegate = widgetDelegate,
            shouldOrderWidgetByReadStatus = true,
            perItemStyleOverrides = emptyMap(),
            onWidgetItemClickHandler = null,
        )
    }

    /**
     * Initializes the BlazeStoriesWidgetRowView with the provided parameters.
     *
     * @param widgetLayout The layout configuration for the widget.
     * @param playerStyle The style of the story player.
     * @param dataSource The data source for the widget.
     * @param cachingLevel The level of caching to use.
     * @param widgetId The unique identifier for the widget.
     * @param widgetDelegate The delegate for handling widget events.
     *
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeStoryPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        initWidget(
            widgetLayout = widgetLayout,
            playerStyle = playerStyle,
            dataSource = dataSource,
            cachingLevel = cachingLevel,
            widgetId = widgetId,
            widgetDelegate = widgetDelegate,
            shouldOrderWidgetByReadStatus = true,
            perItemStyleOverrides = emptyMap(),
            onWidgetItemClickHandler = null,
        )
    }

    /**
     * Initializes the BlazeStoriesWidgetRowView with the provided parameters.
     *
     * @param widgetLayout The layout configuration for the widget.
     * @param playerStyle The style of the story player.
     * @param dataSource The data source for the widget.
     * @param cachingLevel The level of caching to use.
     * @param widgetId The unique identifier for the widget.
     * @param widgetDelegate The delegate for handling widget events.
     * @param shouldOrderWidgetByReadStatus Whether to order the widget items by read status.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeStoryPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        shouldOrderWidgetByReadStatus: Boolean,
    ) {
        initWidget(
            widgetLayout = widgetLayout,
            playerStyle = playerStyle,
            dataSource = dataSource,
            cachingLevel = cachingLevel,
            widgetId = widgetId,
            widgetDelegate = widgetDelegate,
            shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus,
            perItemStyleOverrides = emptyMap(),
            onWidgetItemClickHandler = null,
        )
    }

    /**
     * Initializes the BlazeStoriesWidgetRowView with the provided parameters.
     *
     * @param widgetLayout The layout configuration for the widget.
     * @param playerStyle The style of the story player.
     * @param dataSource The data source for the widget.
     * @param cachingLevel The level of caching to use.
     * @param widgetId The unique identifier for the widget.
     * @param widgetDelegate The delegate for handling widget events.
     * @param shouldOrderWidgetByReadStatus Whether to order the widget items by read status.
     * @param perItemStyleOverrides Per-item style overrides for the widget.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeStoryPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        shouldOrderWidgetByReadStatus: Boolean,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    ) {
        initWidget(
            widgetLayout = widgetLayout,
            playerStyle = playerStyle,
            dataSource = dataSource,
            cachingLevel = cachingLevel,
            widgetId = widgetId,
            widgetDelegate = widgetDelegate,
            shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus,
            perItemStyleOverrides = perItemStyleOverrides,
            onWidgetItemClickHandler = null,
        )
    }

    /**
     * Initializes the BlazeStoriesWidgetRowView with the provided parameters,
     * including per-item style overrides and item click handling.
     *
     * @param widgetLayout The layout configuration for the widget.
     * @param playerStyle The style of the story player.
     * @param dataSource The data source for the widget.
     * @param cachingLevel The level of caching to use.
     * @param widgetId The unique identifier for the widget.
     * @param widgetDelegate The delegate for handling widget events.
     * @param shouldOrderWidgetByReadStatus Whether to order the widget items by read status.
     * @param perItemStyleOverrides Per-item style overrides for the widget.
     * @param onWidgetItemClickHandler Handler for widget item click events.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeStoryPlayerStyle = BlazeSDK.defaultStoryPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        shouldOrderWidgetByReadStatus: Boolean = true,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = mapOf(),
        onWidgetItemClickHandler: (() -> BlazeWidgetItemClickHandlerState)? = null,
    ) {
        // Setup runs now only when attached; otherwise the same arguments are held by a listener
        // and applied once the view attaches.
        if (ViewCompat.isAttachedToWindow(this)) {
            delayedInitWidget(
                widgetLayout = widgetLayout,
                playerStyle = playerStyle,
                dataSource = dataSource,
                cachingLevel = cachingLevel,
                widgetId = widgetId,
                widgetDelegate = widgetDelegate,
                shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus,
                perItemStyleOverrides = perItemStyleOverrides,
                onWidgetItemClickHandler = onWidgetItemClickHandler,
            )
        } else {
            // Defer initialization until the view is attached to a window
            val widgetAttachStateListener = WidgetAttachStateListener(
                view = this,
                widget = this,
                widgetLayout = widgetLayout,
                playerStyle = playerStyle,
                dataSource = dataSource,
                cachingLevel = cachingLevel,
                widgetId = widgetId,
                widgetDelegate = widgetDelegate,
                shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus,
                perItemStyleOverrides = perItemStyleOverrides,
                onWidgetItemClickHandler = onWidgetItemClickHandler,
            )
            // The listener keeps every argument, including the delegate and click handler, until
            // the attach happens.
            addOnAttachStateChangeListener(widgetAttachStateListener)
        }
    }

    internal fun setupRecyclerView() {
        // A present layout manager marks the view as already set up, so repeated calls leave the
        // layout manager, padding, animator and decoration untouched.
        if (widgetRecyclerView.layoutManager.isNotNull()) return

        widgetRecyclerView.layoutManager = layoutManager
        widgetRecyclerView.setPadding(
            widgetLayout.margins.start.toPx,
            widgetLayout.margins.top.toPx,
            widgetLayout.margins.end.toPx,
            widgetLayout.margins.bottom.toPx,
        )
        // With no item animator, list swaps between skeletons and stories show no change
        // animations.
        widgetRecyclerView.itemAnimator = null
        // Replacing rather than adding keeps a single decoration instance on the list when setup
        // runs again.
        widgetRecyclerView.replaceItemDecoration(itemDecoration)
    }

    override fun showError(error: BlazeResult.Error) {
        hideSkeletonsIfNeeded()
        // Errors reuse the skeleton adapter with an empty list, so the row shows no items and no
        // skeleton placeholders after the skeletons are hidden.
        if (widgetRecyclerView.adapter != skeletonsAdapter) {
            widgetRecyclerView.adapter = skeletonsAdapter
        }
        skeletonsAdapter.submitList(emptyList())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real, non-zero height change triggers a resubmit; a height of 0 or an unchanged
        // height leaves the current items as they are.
        if (h > 0 && h != oldh) {
            resubmitCurrentList()
        }
    }
}
