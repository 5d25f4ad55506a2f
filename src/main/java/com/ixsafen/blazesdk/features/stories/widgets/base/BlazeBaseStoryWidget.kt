/*
 * Stories widget views build on this base. delegatedInitWidget stores the settings, takes a view
 * model keyed by widget id and observes its display state. render turns each state into the
 * subclass hooks showStories or showError and reports the outcome to the delegate's
 * onDataLoadComplete. The process lifecycle observer is added at init and on attach, and removed
 * on detach.
 */
package com.ixsafen.blazesdk.features.stories.widgets.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.ixsafen.blazesdk.BlazeWidgetStateHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.Collected
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.DefaultEmptyState
import com.ixsafen.blazesdk.ErrorCode
import com.ixsafen.blazesdk.ErrorSource
import com.ixsafen.blazesdk.ErrorState
import com.ixsafen.blazesdk.Loaded
import com.ixsafen.blazesdk.StoryWidgetViewModel
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * Base of the stories widgets: keeps the widget's settings, drives its view model and shows its
 * states (skeletons, the stories, ordered by read status when asked, or the error), reports them to
 * the widget delegate, and reloads when the app comes back to the foreground.
 */
abstract class BlazeBaseStoryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    abstract val widgetType: WidgetType
    internal abstract val widgetRecyclerView: BlazeRecyclerView

    /**
     * widgetLayout, playerStyle and viewModel are set only by delayedInitWidget; members that read
     * them without an isInitialized check, such as render, onItemDrew and thumbnailType, must run
     * after it.
     */
    internal lateinit var widgetLayout: BlazeWidgetLayout
    internal lateinit var playerStyle: BlazeStoryPlayerStyle
    internal lateinit var viewModel: StoryWidgetViewModel
    internal var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = emptyMap()
    internal val containerSizeProvider by lazy { ContainerSizeProvider(this) }
    internal val accessibilityIdentifierPrefix = "blaze_widget_item_"
    internal val thumbnailType get() = viewModel.thumbnailType
    internal var thumbnailSize = ""
    internal var thumbnailAspectRatio = ""
    internal var widgetSize = ""
    internal var storiesAdsConfigType = BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG

    private var shouldOrderWidgetByReadStatus = true
    private var shouldRefreshOnEnteringForeground = false
    /**
     * Set once showSkeletonsIfNeeded has reported a load start, so the delegate hears
     * onDataLoadStarted once until hideSkeletonsIfNeeded clears it.
     */
    private var skeletonsShown = false

    internal abstract fun applyLayout()
    internal abstract fun applyPerItemStyleOverrides()
    internal abstract fun showSkeletons()
    internal abstract fun showStories(stories: List<StoryModel>)
    internal abstract fun resubmitCurrentList()
    internal abstract fun showError(error: BlazeResult.Error)

    /**
     * ProcessLifecycleOwner calls onStart each time the app moves to the foreground, and also
     * right away when the observer is added while the app is already started.
     */
    private val foregroundObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (shouldRefreshOnEnteringForeground) reloadData(shouldRefetchData = true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Before init there is nothing to reload; delayedInitWidget adds the observer itself.
        if (::viewModel.isInitialized) ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
    }

    override fun onDetachedFromWindow() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
        super.onDetachedFromWindow()
    }

    internal fun delayedInitWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeStoryPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        shouldOrderWidgetByReadStatus: Boolean,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        onWidgetItemClickHandler: (() -> BlazeWidgetItemClickHandlerState)?,
        shouldRefreshOnEnteringForeground: Boolean = false,
    ) {
        this.widgetLayout = widgetLayout
        this.playerStyle = playerStyle
        this.perItemStyleOverrides = perItemStyleOverrides
        this.shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus
        this.shouldRefreshOnEnteringForeground = shouldRefreshOnEnteringForeground
        // Needs the view to sit under a ViewModelStoreOwner, or requireNotNull throws; keyed by
        // widgetId, so widgets with the same id under one owner share one view model.
        viewModel = ViewModelProvider(requireNotNull(findViewTreeViewModelStoreOwner()))[widgetId, StoryWidgetViewModel::class.java]
        applyLayout()
        applyPerItemStyleOverrides()
        // Skeletons go up before setupWidget so they are on screen while the first load runs.
        showSkeletons()
        viewModel.setupWidget(
            widgetLayout, playerStyle, dataSource, cachingLevel, widgetId, widgetDelegate,
            shouldRefreshOnEnteringForeground, LinkedHashMap(perItemStyleOverrides), onWidgetItemClickHandler,
        )
        // Needs a LifecycleOwner in the view tree too; LiveData delivers states only while that
        // owner is started.
        viewModel.displayState.observe(requireNotNull(findViewTreeLifecycleOwner()), ::render)
        // Removing first leaves a single registration when init runs again; adding while the app
        // is started fires onStart at once.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
    }

    /**
     * Shows the stories again from the cache, or, with [shouldRefetchData], fetches them anew.
     */
    fun reloadData(shouldRefetchData: Boolean = true) {
        if (!::viewModel.isInitialized) return
        // Without refetching, the view model's current widget state is rendered again, which
        // reorders by read state and reports completion without a network call.
        if (shouldRefetchData) viewModel.startLoading() else render(viewModel.widgetState.value)
    }

    internal fun showSkeletonsIfNeeded() {
        if (skeletonsShown) return
        skeletonsShown = true
        if (::viewModel.isInitialized) viewModel.widgetDelegate?.onDataLoadStarted(BlazePlayerType.STORIES, viewModel.widgetId)
    }

    internal fun hideSkeletonsIfNeeded() {
        skeletonsShown = false
    }

    /**
     * Example: an item 120.5 wide with no image ratio uses 2/3, giving thumbnailSize 120x180
     * (120.5 / 0.667 = 180.75, truncated) and thumbnailAspectRatio 0.6666667.
     */
    internal fun onItemDrew(itemSize: Float) {
        val ratio = widgetLayout.widgetItemStyle.image.ratio ?: (2f / 3f)
        thumbnailSize = "${itemSize.toInt()}x${(itemSize / ratio).toInt()}"
        thumbnailAspectRatio = ratio.toString()
        widgetSize = "${width}x$height"
        viewModel.trackWidgetLoadOnce(thumbnailSize, thumbnailAspectRatio, thumbnailType, widgetSize, widgetType)
    }

    /**
     * Loaded and Collected carry the items; DefaultEmptyState falls back to the stories cached for
     * the widget; an error state fails; any other state, null included, leaves the view as it is.
     */
    private fun render(state: BlazeWidgetStateHandler?) {
        @Suppress("UNCHECKED_CAST")
        val items = when (state) {
            is Loaded -> state.items as List<StoryModel>
            is Collected -> state.items as List<StoryModel>
            is DefaultEmptyState -> StoriesRepositoryImpl.getCachedStories(viewModel.widgetId)
            is ErrorState -> return fail(state.error)
            else -> return
        }
        // Only the empty-state fallback reports no content; an empty Loaded or Collected list
        // changes nothing on screen.
        if (items.isEmpty()) {
            if (state is DefaultEmptyState) fail(BlazeResult.Error(ErrorSource.WIDGET, ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, "No stories"))
            return
        }
        // sortedBy on a Boolean puts unread (false) before read and keeps the order within each
        // group: read A, unread B, read C becomes B, A, C.
        val ordered = if (shouldOrderWidgetByReadStatus) items.sortedBy { it.isRead } else items
        // The delegate is told the count after the cut: ten stories with a maximum of six report
        // six.
        val shown = ordered.take(widgetLayout.maxDisplayItemsCount)
        showStories(shown)
        viewModel.widgetDelegate?.onDataLoadComplete(BlazePlayerType.STORIES, viewModel.widgetId, shown.size, BlazeResult.Success(Unit))
    }

    /**
     * Shows the error view and reports zero items, with the error, to the delegate.
     */
    private fun fail(error: BlazeResult.Error) {
        showError(error)
        viewModel.widgetDelegate?.onDataLoadComplete(BlazePlayerType.STORIES, viewModel.widgetId, 0, error)
    }
}
