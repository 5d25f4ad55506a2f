package com.ixsafen.blazesdk.features.moments.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.GridWidgetBinding
import com.ixsafen.blazesdk.GridWidgetBindingFactory
import com.ixsafen.blazesdk.MomentsAdapterFactory
import com.ixsafen.blazesdk.MomentsWidgetGridAdapter
import com.ixsafen.blazesdk.SkeletonAdapterFactory
import com.ixsafen.blazesdk.SkeletonGridAdapter
import com.ixsafen.blazesdk.WidgetAttachListener
import com.ixsafen.blazesdk.WidgetGridLayoutManagerFactory
import com.ixsafen.blazesdk.WidgetItemDecoration
import com.ixsafen.blazesdk.WidgetLayoutProvider
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.isNotNull
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.replaceItemDecoration
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.utils.WidgetGridLayoutManager

/**
 * A view for managing the UI and logic of a grid widget.
 */
class BlazeMomentsWidgetGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : BlazeBaseMomentsWidget(context, attrs, defStyleAttr, defStyleRes) {

    override val widgetRecyclerView: BlazeRecyclerView
        get() =
            binding.blazeWidgetsGridListRV

    // Enum representing the type of widget, which is GRID for this class.
    override val widgetType: WidgetType
        get() = WidgetType.GRID

    /**
     * The binding is created lazily on first use, so the grid RecyclerView exists only once a
     * member touches it.
     */
    private val binding: GridWidgetBinding by lazy(GridWidgetBindingFactory(context, this))

    // Adapter for managing the list of skeleton views displayed when widget data is loading.
    private val skeletonsAdapter: SkeletonGridAdapter by lazy(SkeletonAdapterFactory(this))

    // Adapter for managing and displaying the list of moments in the widget.
    private val momentsAdapter: MomentsWidgetGridAdapter by lazy(MomentsAdapterFactory(context, this))

    // Layout manager for the RecyclerView, responsible for positioning and scrolling.
    private val layoutManager: WidgetGridLayoutManager by lazy(WidgetGridLayoutManagerFactory(context, this))

    // Item decoration for adding spacing or custom decorations between items in the RecyclerView.
    private val itemDecoration: WidgetItemDecoration by lazy(WidgetLayoutProvider(this))

    override fun updatePerItemStyleOverrides() {
        // Overrides are handed only to the moments adapter; skeleton cells do not receive them.
        momentsAdapter.perItemStyleOverrides = perItemStyleOverrides
    }

    /**
     * Both adapters, the decoration and the layout manager receive the same layout, so skeletons
     * and moments share one geometry.
     */
    override fun updateWidgetLayout() {
        setupRecyclerView()
        // Set the layout parameters for the grid widget.
        momentsAdapter.widgetLayout = widgetLayout
        skeletonsAdapter.widgetLayout = widgetLayout
        // Apply the updated layout to the item decoration and layout manager.
        itemDecoration.widgetLayout = widgetLayout
        // The span count follows the layout's updated column value, so column changes take effect
        // without rebuilding the manager.
        layoutManager.setSpanCount(widgetLayout.updatedColumns)

        // Apply padding to the RecyclerView based on the provided margins.
        widgetRecyclerView.setPadding(
            widgetLayout.margins.start.toPx,
            widgetLayout.margins.top.toPx,
            widgetLayout.margins.end.toPx,
            widgetLayout.margins.bottom.toPx,
        )
    }

    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        dataSource: BlazeDataSourceType,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        // This overload and the ones below forward to the full initWidget, filling in the SDK
        // default player style and caching level, read-status ordering on, no per-item overrides
        // and no click handler where those parameters are absent.
        initWidget(
            widgetLayout,
            BlazeSDK.defaultMomentsPlayerStyle,
            dataSource,
            BlazeSDK.cachingLevel,
            widgetId,
            true,
            widgetDelegate,
            emptyMap(),
            null,
        )
    }

    /**
     * On error the grid falls back to the skeleton adapter but submits an empty list, so no
     * placeholder cells remain visible.
     */
    override fun showError(error: BlazeResult.Error) {
        onLoadingFinished()

        // Switch the RecyclerView adapter to skeletonsAdapter if it's not already set,
        // avoiding reassigning it unnecessarily.
        if (binding.blazeWidgetsGridListRV.adapter != skeletonsAdapter) {
            binding.blazeWidgetsGridListRV.adapter = skeletonsAdapter
        }

        skeletonsAdapter.submitList(emptyList())
    }

    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        initWidget(
            widgetLayout,
            playerStyle,
            dataSource,
            cachingLevel,
            widgetId,
            shouldOrderWidgetByReadStatus = true,
            widgetDelegate,
            emptyMap(),
            onWidgetItemClickHandler = null,
        )
    }

    /**
     * Failures while switching adapters or submitting moments go to the SDK-wide catcher instead
     * of propagating to the caller.
     */
    override fun showMoments(moments: List<MomentsModel>) {
        try {
            // Switch to momentsAdapter to show the actual list of moments

            if (widgetRecyclerView.adapter != momentsAdapter) {
                widgetRecyclerView.adapter = momentsAdapter
            }

            // The state reset happens after the adapter swap and before the submission, so the new
            // list lands on an already reset widget.
            onLoadingFinished()
            momentsAdapter.submitList(moments)
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    }

    override fun showSkeletons() {
        try {
            if (binding.blazeWidgetsGridListRV.adapter != skeletonsAdapter) {
                binding.blazeWidgetsGridListRV.adapter = skeletonsAdapter
            }

            // The number of placeholders comes from the current layout; shimmer starts only after
            // the list has been submitted.
            skeletonsAdapter.submitList(getCreateSkeletonsList())
            onLoadingStarted()
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }

        // Runs after the try block, so the moments list is cleared even when showing the skeletons
        // throws.
        momentsAdapter.submitList(null)
    }

    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        shouldOrderWidgetByReadStatus: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        initWidget(
            widgetLayout,
            playerStyle,
            dataSource,
            cachingLevel,
            widgetId,
            shouldOrderWidgetByReadStatus,
            widgetDelegate,
            emptyMap(),
            onWidgetItemClickHandler = null,
        )
    }

    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        shouldOrderWidgetByReadStatus: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    ) {
        initWidget(
            widgetLayout,
            playerStyle,
            dataSource,
            cachingLevel,
            widgetId,
            shouldOrderWidgetByReadStatus,
            widgetDelegate,
            perItemStyleOverrides,
            onWidgetItemClickHandler = null,
        )
    }

    /**
     * When the view is not yet attached, setup is deferred to an attach listener holding every
     * argument; otherwise it runs at once.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle = BlazeSDK.defaultMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
        widgetId: String,
        shouldOrderWidgetByReadStatus: Boolean = true,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = mapOf(),
        onWidgetItemClickHandler: (() -> BlazeWidgetItemClickHandlerState)? = null,
        shouldRefreshOnEnteringForeground: Boolean = false,
    ) {
        this.shouldRefreshOnEnteringForeground = shouldRefreshOnEnteringForeground
        // Check if the view is already attached to a window
        if (ViewCompat.isAttachedToWindow(this)) {
            // If attached, proceed with widget initialization
            setUpWidget(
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
        } else {
            // If not attached, add a listener to initialize the widget once the view is attached
            addOnAttachStateChangeListener(
                WidgetAttachListener(
                    this,
                    this,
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
            )
        }
    }

    /**
     * Initializes the widget with the given parameters.
     *
     * @param widgetLayout Layout configuration for the widget.
     * @param playerStyle The style of the player used in the widget.
     * @param dataSource Data source for the widget.
     * @param widgetId Unique identifier for the widget.
     * @param widgetDelegate Delegate for handling interactions with the widget.
     */
    fun initWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
    ) {
        // Relies on the defaults of the full overload for read-status ordering, overrides and
        // click handler.
        initWidget(
            widgetLayout = widgetLayout,
            playerStyle = playerStyle,
            dataSource = dataSource,
            cachingLevel = BlazeSDK.cachingLevel,
            widgetId = widgetId,
            widgetDelegate = widgetDelegate,
        )
    }

    /**
     * Provides a ContainerSizeProvider for the adapter based on the current view.
     *
     * @return The ContainerSizeProvider for this view.
     */
    private fun getContainerSizeProviderForAdapter(): ContainerSizeProvider {
        // Size is measured from this view, not from the RecyclerView.
        return ContainerSizeProvider(this)
    }

    /**
     * Creates a list of skeleton placeholders for the RecyclerView.
     * The list size is determined by the maximum number of items to display.
     *
     * @return A list of Unit placeholders for skeleton items.
     */
    private fun getCreateSkeletonsList(): List<Unit> {
        // Builds one Unit per placeholder, for example 6 entries when
        // maxDisplayItemsCountForSkeletons is 6; zero or a negative count yields an empty list.
        val list = mutableListOf<Unit>()

        // Add Unit values for the skeleton placeholders
        repeat(widgetLayout.maxDisplayItemsCountForSkeletons) {
            list.add(Unit)
        }

        return list
    }

    override fun refreshItems() {
        // With no adapter set there is nothing to resubmit. An adapter of any type other than the
        // two grid adapters is also left unchanged.
        val currentAdapter = widgetRecyclerView.adapter ?: return

        when(currentAdapter) {
            is SkeletonGridAdapter -> {
                val currentList = currentAdapter.currentList
                // Submits a fresh copy of the current items rather than the same list instance, so
                // the list adapter takes it as a new submission and rebinds after a size change.
                currentAdapter.submitList(currentList.toMutableList())
            }
            is MomentsWidgetGridAdapter -> {
                val currentList = currentAdapter.currentList
                // Copies the moments list for the same reason as the skeleton branch: handing back
                // the identical instance would be treated as no change.
                currentAdapter.submitList(currentList.toMutableList())
            }
        }
    }

    /**
     * Resubmits only for a positive width that differs from the old one; a collapse to 0 or a
     * height-only change leaves the list alone.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only resubmit when the width is positive and has changed.
        if (w > 0 && w != oldw) {
            refreshItems()
        }
    }

    companion object {
        // Constant for a default zero value.
        private const val DEFAULT_ZERO = 0

        /**
         * Private function to set up the RecyclerView for the widget.
         * Assigns layout manager and item decoration, and sets padding based on widget layout margins.
         */
        private fun BlazeMomentsWidgetGridView.setupRecyclerView() {
            // Runs only while the RecyclerView has no layout manager, so repeated setup neither
            // swaps the manager nor stacks decorations.
            if (!widgetRecyclerView.layoutManager.isNotNull()) {
                this.widgetRecyclerView.layoutManager = this.layoutManager

                this.widgetRecyclerView.setPadding(
                    this.widgetLayout.margins.start.toPx,
                    this.widgetLayout.margins.top.toPx,
                    this.widgetLayout.margins.end.toPx,
                    this.widgetLayout.margins.bottom.toPx,
                )

                // Item animations are turned off for this grid.
                this.widgetRecyclerView.itemAnimator = null
                // Replaces any existing decoration rather than adding one, which keeps spacing
                // from being applied twice.
                this.widgetRecyclerView.replaceItemDecoration(this.itemDecoration)
            }
        }
    }
}
