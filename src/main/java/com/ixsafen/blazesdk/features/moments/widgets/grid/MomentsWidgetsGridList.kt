package com.ixsafen.blazesdk.features.moments.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.InitWidgetOnAttachListener
import com.ixsafen.blazesdk.Moment
import com.ixsafen.blazesdk.MomentsAdapter
import com.ixsafen.blazesdk.MomentsAdapterFactory
import com.ixsafen.blazesdk.MomentsWidgetsGridBindingFactory
import com.ixsafen.blazesdk.SkeletonsAdapter
import com.ixsafen.blazesdk.SkeletonsAdapterFactory
import com.ixsafen.blazesdk.StoriesWidgetsGridBinding
import com.ixsafen.blazesdk.WidgetLayoutDecoration
import com.ixsafen.blazesdk.addDecoration
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.isLayoutManagerSet

/**
 * A grid-based widget that displays moments in a RecyclerView with customizable layout and appearance.
 * This widget supports both real content and loading states with skeletons.
 * It can be configured with different themes and caching strategies and provides callbacks for moments.
 *
 * @param context The Android context for this view
 * @param attrs Optional attributes set in XML
 * @param defStyleAttr Default style attribute
 * @param defStyleRes Default style resource
 */
public class MomentsWidgetsGridList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BlazeBaseMomentsWidget(
    context, attrs, defStyleAttr, defStyleRes
) {

    /**
     * View binding for the moments widgets grid layout.
     * Lazily created by its factory.
     */
    private val binding: StoriesWidgetsGridBinding by lazy(
        initializer = MomentsWidgetsGridBindingFactory(
            context,
            this
        )
    )

    /**
     * Adapter for displaying actual moments in the grid.
     * Lazily created by its factory.
     */
    private val momentsAdapter: MomentsAdapter by lazy(
        initializer = MomentsAdapterFactory(context, this)
    )

    /**
     * Adapter for displaying skeleton loading items in the grid.
     * Lazily created by its factory.
     */
    private val skeletonsAdapter: SkeletonsAdapter by lazy(
        initializer = SkeletonsAdapterFactory(this)
    )

    /**
     * Creates a container size provider for the adapter.
     *
     * @return A new ContainerSizeProvider instance for this widget
     */
    private fun getContainerSizeProviderForAdapter(): ContainerSizeProvider {
        return ContainerSizeProvider(this)
    }

    /**
     * Creates a list of skeleton items to display while content is loading.
     * The number of skeletons is determined by the maximum display items count from the theme.
     * If max items count is unlimited, defaults to 15 skeletons.
     *
     * @return A list of BlazeWidgetLayout items to display as skeletons
     */
    private fun createSkeletonsList(): List<BlazeWidgetLayout> {
        val skeletonsList: MutableList<BlazeWidgetLayout> = mutableListOf()

        val skeletonsCount =
            if (theme.widgetLayout.maxDisplayItemsCount == Int.MAX_VALUE) {
                15
            } else {
                theme.widgetLayout.maxDisplayItemsCount
            }

        repeat(skeletonsCount) {
            // Each skeleton gets its own copy of the layout rather than a shared reference.
            skeletonsList.add(
                theme.widgetLayout.copy()
            )
        }

        return skeletonsList
    }

    /**
     * Sets up the RecyclerView if the layout manager hasn't been set yet.
     * Configures the grid layout manager, padding, animation settings, and layout decoration.
     *
     * @param view The MomentsWidgetsGridList instance to setup the RecyclerView for
     */
    private fun setupRecyclerViewIfNeeded(view: MomentsWidgetsGridList) {
        // Guarded so that repeated setup calls do not replace the layout manager or stack another
        // decoration each time, which would add the spacing again.
        if (!view.binding.blazeWidgetsGridListRV.layoutManager.isLayoutManagerSet()) {
            view.binding.blazeWidgetsGridListRV.layoutManager =
                MomentsWidgetsGridLayoutManager(
                    view.context,
                    view.theme.widgetLayout.columns
                )

            view.binding.blazeWidgetsGridListRV.setPadding(
                view.theme.widgetLayout.margins.start,
                view.theme.widgetLayout.margins.top,
                view.theme.widgetLayout.margins.end,
                view.theme.widgetLayout.margins.bottom
            )

            // Item animations are turned off, so swapping between skeleton and moment lists does
            // not animate items in and out.
            view.binding.blazeWidgetsGridListRV.itemAnimator = null

            view.binding.blazeWidgetsGridListRV.addDecoration(
                WidgetLayoutDecoration(view.theme.widgetLayout)
            )
        }
    }

    /**
     * Shows skeleton loading items while content is being fetched.
     * Called when the widget is in a loading state.
     */
    override fun showSkeletons() {
        try {
            // Reassigning the same adapter would make the RecyclerView drop and rebind its views,
            // so it is set only when it differs.
            if (binding.blazeWidgetsGridListRV.adapter != skeletonsAdapter) {
                binding.blazeWidgetsGridListRV.adapter = skeletonsAdapter
            }
            skeletonsAdapter.submitList(createSkeletonsList())
            startOnLoading()
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
        // Runs even if the steps above threw, so moments from an earlier load are always cleared
        // while skeletons show.
        momentsAdapter.submitList(null)
    }

    /**
     * Initializes the moments widget with basic configuration.
     * Convenience method that calls the full initialization method with default values.
     *
     * @param blazeMomentTheme The theme configuration for the widget, defining its appearance
     * @param dataSource The data source from which content is fetched
     * @param cachingLevel The caching configuration for content
     * @param widgetId The unique identifier of the widget
     * @param widgetDelegate The delegate that handles widget events and callbacks
     */
    fun initWidget(
        blazeMomentTheme: BlazeMomentTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate
    ) {
        initWidget(
            blazeMomentTheme,
            dataSource,
            cachingLevel,
            widgetId,
            true,
            widgetDelegate,
            emptyMap()
        )
    }

    /**
     * Handles error states by showing an empty skeleton list.
     *
     * @param error The error that occurred during content loading
     */
    override fun showError(error: BlazeResult.Error) {
        // Loading ends before the list empties, so an error leaves an empty grid rather than
        // skeletons that never stop loading.
        endOnLoading()
        if (binding.blazeWidgetsGridListRV.adapter != skeletonsAdapter) {
            binding.blazeWidgetsGridListRV.adapter = skeletonsAdapter
        }
        skeletonsAdapter.submitList(emptyList())
    }

    /**
     * Initializes the moments widget with configuration including read status sorting.
     * Convenience method that calls the full initialization method without per-item style overrides.
     *
     * @param blazeMomentTheme The theme configuration for the widget, defining its appearance
     * @param dataSource The data source from which content is fetched
     * @param cachingLevel The caching configuration for content
     * @param widgetId The unique identifier of the widget
     * @param shouldOrderMomentsByReadStatus Whether to order moments based on their read status
     * @param widgetDelegate The delegate that handles widget events and callbacks
     */
    fun initWidget(
        blazeMomentTheme: BlazeMomentTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        shouldOrderMomentsByReadStatus: Boolean,
        widgetDelegate: BlazeWidgetDelegate
    ) {
        initWidget(
            blazeMomentTheme,
            dataSource,
            cachingLevel,
            widgetId,
            shouldOrderMomentsByReadStatus,
            widgetDelegate,
            emptyMap()
        )
    }

    /**
     * Displays the actual moments in the grid.
     * Updates the adapter with the new moments.
     *
     * @param moments The list of moments to display
     */
    override fun showMoments(moments: List<Moment>) {
        try {
            if (binding.blazeWidgetsGridListRV.adapter != momentsAdapter) {
                binding.blazeWidgetsGridListRV.adapter = momentsAdapter
            }
            endOnLoading()
            momentsAdapter.submitList(moments)
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /**
     * Initializes the moments widget with full configuration options.
     * Handles view attachment state and sets up the widget accordingly.
     *
     * @param blazeMomentTheme The theme configuration for the widget, defining its appearance
     * @param dataSource The data source from which content is fetched
     * @param cachingLevel The caching configuration for content
     * @param widgetId The unique identifier of the widget
     * @param shouldOrderMomentsByReadStatus Whether to order moments based on their read status
     * @param widgetDelegate The delegate that handles widget events and callbacks
     * @param perItemStyleOverrides Map of custom style overrides for specific items
     */
    fun initWidget(
        blazeMomentTheme: BlazeMomentTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        shouldOrderMomentsByReadStatus: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>
    ) {
        // Setup needs the view attached; otherwise it waits, and a listener runs the same setup on
        // attach with these same arguments.
        if (ViewCompat.isAttachedToWindow(this)) {
            initializeWidget(
                blazeMomentTheme,
                dataSource,
                cachingLevel,
                widgetId,
                shouldOrderMomentsByReadStatus,
                widgetDelegate,
                perItemStyleOverrides
            )
        } else {
            this.addOnAttachStateChangeListener(
                InitWidgetOnAttachListener(
                    view = this,
                    listView = this,
                    theme = blazeMomentTheme,
                    dataSource = dataSource,
                    cachingLevel = cachingLevel,
                    widgetId = widgetId,
                    shouldOrderMomentsByReadStatus = shouldOrderMomentsByReadStatus,
                    widgetDelegate = widgetDelegate,
                    perItemStyleOverridesMap = perItemStyleOverrides
                )
            )
        }
    }

    /**
     * Initializes the moments widget with basic configuration and default caching level.
     * Convenience method that calls the full initialization method with default values.
     *
     * @param blazeMomentTheme The theme configuration for the widget, defining its appearance
     * @param dataSource The data source from which content is fetched
     * @param widgetId The unique identifier of the widget
     * @param widgetDelegate The delegate that handles widget events and callbacks
     */
    fun initWidget(
        blazeMomentTheme: BlazeMomentTheme,
        dataSource: BlazeDataSourceType,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate
    ) {
        initWidget(
            blazeMomentTheme,
            dataSource,
            BlazeSDK.cachingLevel,
            widgetId,
            true,
            widgetDelegate,
            emptyMap()
        )
    }

    /**
     * Forces the adapter to resubmit its current list.
     * This can be used to trigger updates when the container size changes or
     * when the adapter needs to be refreshed with the current data.
     */
    override fun resubmitCurrentList() {
        val adapter = binding.blazeWidgetsGridListRV.adapter ?: return

        // Both adapters are list adapters over different item types; they are cast to a shared
        // form only to read and resubmit their own list, so items never cross between them.
        @Suppress("UNCHECKED_CAST")
        val listAdapter: ListAdapter<Any?, *> = when (adapter) {
            is SkeletonsAdapter -> adapter as ListAdapter<Any?, *>
            is MomentsAdapter -> adapter as ListAdapter<Any?, *>
            else -> return // Ignore other adapters
        }

        // Submitting the same list instance would be skipped by the adapter as unchanged; a fresh
        // ArrayList with the same items forces a diff and rebinding, letting items pick up the new
        // container size.
        val currentList = listAdapter.currentList.toList()
        listAdapter.submitList(ArrayList(currentList))
    }

    /**
     * Called when the view's size changes.
     * Resubmits the adapter's list when the width has changed.
     *
     * @param w Current width of this view
     * @param h Current height of this view
     * @param oldw Old width of this view
     * @param oldh Old height of this view
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real width change triggers a resubmit; zero width during layout and height-only
        // changes are ignored, so item sizes follow the width.
        if (w > 0 && w != oldw) {
            resubmitCurrentList()
        }
    }

    /**
     * Companion object holding the constants of MomentsWidgetsGridList.
     */
    public companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
