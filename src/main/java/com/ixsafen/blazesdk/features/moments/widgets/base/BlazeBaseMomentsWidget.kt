/*
 * Shared base of the moments widget views. setUpWidget must run first, once the view sits in a
 * tree with a view model store and a lifecycle owner. It stores the settings, gets a view model
 * keyed by the widget id, shows skeletons and observes displayState, and render turns each state
 * into moments, an error or nothing. Subclasses draw the skeletons, items and errors. This class
 * reports load start and completion to the widget delegate and refetches through a process
 * lifecycle observer when the app returns to the foreground and the view model allows it.
 */
package com.ixsafen.blazesdk.features.moments.widgets.base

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
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.ErrorCode
import com.ixsafen.blazesdk.ErrorSource
import com.ixsafen.blazesdk.ErrorState
import com.ixsafen.blazesdk.MomentsWidgetViewModel
import com.ixsafen.blazesdk.ResponseType
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * Base of the moments widgets: keeps the widget's settings, drives its view model and shows its
 * states (skeletons, the moments, ordered by read status when asked, or the error), reports them to
 * the widget delegate, and reloads when the app comes back to the foreground.
 */
abstract class BlazeBaseMomentsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    abstract val widgetType: WidgetType
    internal abstract val widgetRecyclerView: BlazeRecyclerView

    /**
     * These lateinit fields are set only by setUpWidget; reading them earlier throws.
     */
    internal lateinit var widgetLayout: BlazeWidgetLayout
    internal lateinit var playerStyle: BlazeMomentsPlayerStyle
    internal lateinit var viewModel: MomentsWidgetViewModel
    internal var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = emptyMap()
    internal val containerSizeProvider by lazy { ContainerSizeProvider(this) }
    internal val accessibilityIdentifierPrefix = "blaze_widget_item_"
    internal val thumbnailType get() = viewModel.thumbnailType
    internal var thumbnailSize = ""
    internal var thumbnailAspectRatio = ""
    internal var widgetSize = ""
    internal var widgetId = ""
    internal var momentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG

    /**
     * When true, render puts unread moments ahead of read ones.
     */
    private var shouldOrderWidgetByReadStatus = true
    /**
     * Its value is passed to the view model at setup, so it must be set before setUpWidget to take
     * effect.
     */
    internal var shouldRefreshOnEnteringForeground = false
    /**
     * Guards onLoadingStarted so the delegate hears one start per load, until onLoadingFinished
     * resets it.
     */
    private var isLoading = false

    internal abstract fun updateWidgetLayout()
    internal abstract fun updatePerItemStyleOverrides()
    internal abstract fun showSkeletons()
    internal abstract fun showMoments(moments: List<MomentsModel>)
    internal abstract fun refreshItems()
    internal abstract fun showError(error: BlazeResult.Error)
    internal open fun playAnimatedThumbnail() {}
    internal open fun stopAnimatedThumbnail() {}

    internal fun handleRowScrolled() = playAnimatedThumbnail()

    /**
     * Observes the whole process's start, so it fires when the app comes to the foreground, not
     * when this view reappears.
     */
    private val foregroundObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (::viewModel.isInitialized && viewModel.refreshEnabled) reloadData(shouldRefetchData = true)
        }
    }

    /**
     * Registered on the host's lifecycle so that the process-level observer, which captures this
     * view, is removed when the host is destroyed.
     */
    private val hostDestroyObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
            owner.lifecycle.removeObserver(this)
        }
    }

    internal fun setUpWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        shouldOrderWidgetByReadStatus: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        onWidgetItemClickHandler: (() -> BlazeWidgetItemClickHandlerState)?,
    ) {
        this.widgetLayout = widgetLayout
        this.playerStyle = playerStyle
        this.widgetId = widgetId
        this.perItemStyleOverrides = perItemStyleOverrides
        this.shouldOrderWidgetByReadStatus = shouldOrderWidgetByReadStatus
        // Keyed by widget id, so two widgets with the same id in one store share a view model;
        // throws if the view has no store owner in its tree.
        viewModel = ViewModelProvider(requireNotNull(findViewTreeViewModelStoreOwner()))[widgetId, MomentsWidgetViewModel::class.java]
        updateWidgetLayout()
        updatePerItemStyleOverrides()
        // Skeletons show at once, before any state arrives.
        showSkeletons()
        viewModel.setup(
            widgetLayout, playerStyle, dataSource, cachingLevel, widgetId, shouldRefreshOnEnteringForeground, widgetDelegate,
            LinkedHashMap(perItemStyleOverrides), onWidgetItemClickHandler,
        )
        // Observation is bound to the tree's lifecycle owner, so render runs only while that owner
        // is at least started.
        viewModel.displayState.observe(requireNotNull(findViewTreeLifecycleOwner()), ::render)
        viewModel.reload()
        // Removing before adding keeps a single registration if setUpWidget runs again.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
        requireNotNull(findViewTreeLifecycleOwner()).lifecycle.addObserver(hostDestroyObserver)
    }

    /**
     * Shows the moments again as they are, or, with [shouldRefetchData], fetches them anew.
     */
    fun reloadData(shouldRefetchData: Boolean = true) {
        if (!::viewModel.isInitialized) return
        // Without refetching, the last widget state is rendered again, which applies the
        // read-status ordering anew.
        if (shouldRefetchData) viewModel.launchRefresh() else render(viewModel.widgetState.value)
    }

    internal fun onLoadingStarted() {
        if (isLoading) return
        isLoading = true
        if (::viewModel.isInitialized) viewModel.widgetDelegate?.onDataLoadStarted(BlazePlayerType.MOMENTS, viewModel.widgetId)
    }

    internal fun onLoadingFinished() {
        isLoading = false
    }

    internal fun onItemDrew(itemSize: Float) {
        // With no image ratio, 2:3 is assumed: a 200 px item is reported as 200x300.
        val ratio = widgetLayout.widgetItemStyle.image.ratio ?: (2f / 3f)
        thumbnailSize = "${itemSize.toInt()}x${(itemSize / ratio).toInt()}"
        thumbnailAspectRatio = ratio.toString()
        // The widget size is its current width and height in pixels.
        widgetSize = "${width}x$height"
        viewModel.trackWidgetLoad(thumbnailSize, thumbnailAspectRatio, thumbnailType, widgetSize, widgetType)
    }

    private fun render(state: BlazeWidgetStateHandler?) {
        // Only item lists and errors change the view; any other state is ignored.
        val items = when (state) {
            is ResponseType.Items -> state.items
            is ErrorState -> return fail(state.error)
            else -> return
        }
        // An empty list is reported as no available content, with a count of 0.
        if (items.isEmpty()) return fail(BlazeResult.Error(ErrorSource.WIDGET, ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, "No moments"))
        // sortedBy is stable and false sorts first: read flags [true, false, true] put the unread
        // moment first and keep the two read ones in their order.
        val shown = if (shouldOrderWidgetByReadStatus) items.sortedBy { it.isRead } else items
        showMoments(shown)
        // The delegate gets the number of moments actually shown.
        viewModel.widgetDelegate?.onDataLoadComplete(BlazePlayerType.MOMENTS, viewModel.widgetId, shown.size, BlazeResult.Success(Unit))
    }

    private fun fail(error: BlazeResult.Error) {
        showError(error)
        viewModel.widgetDelegate?.onDataLoadComplete(BlazePlayerType.MOMENTS, viewModel.widgetId, 0, error)
    }
}
