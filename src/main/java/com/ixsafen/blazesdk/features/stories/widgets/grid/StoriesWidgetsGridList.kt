/*
 * Shows story groups as a grid RecyclerView widget. initWidget runs setup at once when the view is
 * attached, or defers it to an attach listener that carries the same arguments. The showLoading,
 * showError and showStories overrides swap the one RecyclerView between a skeleton adapter and a
 * stories adapter. The first of those calls also installs the grid layout manager, padding and
 * decoration. The binding and both adapters are created lazily on first use, and a width change
 * resubmits the current list of whichever adapter is showing.
 */
package com.ixsafen.blazesdk.features.stories.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.GridListBindingInitializer
import com.ixsafen.blazesdk.InitWidgetOnAttachListener
import com.ixsafen.blazesdk.SkeletonsAdapter
import com.ixsafen.blazesdk.SkeletonsAdapterFactory
import com.ixsafen.blazesdk.StoriesAdapter
import com.ixsafen.blazesdk.StoriesAdapterFactory
import com.ixsafen.blazesdk.StoriesWidgetsGridBinding
import com.ixsafen.blazesdk.StoryGroup
import com.ixsafen.blazesdk.WidgetLayoutDecoration
import com.ixsafen.blazesdk.addDecoration
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.hasLayoutManager
import kotlin.Lazy

public class StoriesWidgetsGridList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseStoryWidget(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created on the first read of binding, which happens in the first state call, refreshAdapter
     * or setupRecyclerViewIfNeeded.
     */
    private val bindingLazy: Lazy<StoriesWidgetsGridBinding> = lazy(GridListBindingInitializer(context, this))

    private val storiesAdapterLazy: Lazy<StoriesAdapter> = lazy(StoriesAdapterFactory(context, widget = this))

    private val skeletonsAdapterLazy = lazy(SkeletonsAdapterFactory(widget = this))

    private val binding: StoriesWidgetsGridBinding
        get() = bindingLazy.value

    private val containerSizeProviderForAdapter: ContainerSizeProvider
        get() = ContainerSizeProvider(this)

    /**
     * Creates a list of skeleton widget layouts used during the loading state.
     */
    private val createSkeletonsList: List<BlazeWidgetLayout>
        get() {
            val list = mutableListOf<BlazeWidgetLayout>()
            // Int.MAX_VALUE means no display limit, so loading shows LIMITATION_NUMBER (15)
            // skeletons instead. A limit of 4 yields four copies of the theme's widgetLayout, and
            // a limit of zero or less yields an empty list.
            val displayNumber = if (theme.widgetLayout.maxDisplayItemsCount == Int.MAX_VALUE) {
                LIMITATION_NUMBER
            } else {
                theme.widgetLayout.maxDisplayItemsCount
            }
            for (i in 0 until displayNumber) {
                list.add(theme.widgetLayout.copy())
            }
            return list
        }

    private val skeletonsAdapter: SkeletonsAdapter by skeletonsAdapterLazy

    private val storiesAdapter: StoriesAdapter by storiesAdapterLazy

    /**
     * Initializes the widget with the specified configuration and sets up the necessary delegates and data sources.
     *
     * @param blazeStoryTheme The custom theme configuration for the stories.
     * @param dataSource The data source type for fetching widget data.
     * @param cachingLevel The level of caching to be applied for the widget data, by default the one of [BlazeSDK].
     * @param widgetId The identifier of the widget.
     * @param widgetDelegate The delegate for handling events triggered by the widget.
     * @param perItemStyleOverrides A map specifying custom style overrides for individual items,
     * keyed by [BlazeWidgetItemCustomMapping].
     */
    @JvmOverloads
    public fun initWidget(
        blazeStoryTheme: BlazeStoryTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel = BlazeSDK.cachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = emptyMap(),
    ) {
        // When the view is not yet attached, the same arguments go to an
        // InitWidgetOnAttachListener, with widgetId passed as the cache key, so setup waits for
        // attachment.
        if (ViewCompat.isAttachedToWindow(this)) {
            setupWidget(
                blazeStoryTheme,
                dataSource,
                cachingLevel,
                widgetId,
                widgetDelegate,
                perItemStyleOverrides,
            )
        } else {
            this.addOnAttachStateChangeListener(
                InitWidgetOnAttachListener(
                    view = this,
                    blazeBaseStoryWidget = this,
                    theme = blazeStoryTheme,
                    dataSource = dataSource,
                    cachingLevel = cachingLevel,
                    blazeWidgetDelegate = widgetDelegate,
                    blazeWidgetCacheKey = widgetId,
                    perItemStyleOverrides = perItemStyleOverrides,
                ),
            )
        }
    }

    override fun showLoading() {
        safelyExecute {
            setupRecyclerViewIfNeeded()
            if (binding.blazeWidgetsGridListRV.adapter != skeletonsAdapter) {
                binding.blazeWidgetsGridListRV.adapter = skeletonsAdapter
            }
            // A fresh list is built on every call, sized from the theme's current widgetLayout.
            skeletonsAdapter.submitList(createSkeletonsList)
            onLoadingStarted()
        }
        // This runs after the safelyExecute block and clears the stories list, which also creates
        // storiesAdapter if it has not been read before.
        storiesAdapter.submitList(null)
    }

    override fun showError(error: BlazeResult.Error) {
        // Errors show the skeleton adapter with an empty list, so the grid is left blank rather
        // than showing stories or placeholders.
        resetState()
        setupRecyclerViewIfNeeded()
        if (binding.blazeWidgetsGridListRV.adapter != skeletonsAdapter) {
            binding.blazeWidgetsGridListRV.adapter = skeletonsAdapter
        }
        skeletonsAdapter.submitList(emptyList())
    }

    override fun showStories(stories: List<StoryGroup>) {
        safelyExecute {
            setupRecyclerViewIfNeeded()
            // The adapter is swapped before resetState and the submit, so the stories arrive in
            // the adapter that is already attached.
            if (binding.blazeWidgetsGridListRV.adapter != storiesAdapter) {
                binding.blazeWidgetsGridListRV.adapter = storiesAdapter
            }
            resetState()
            storiesAdapter.submitList(stories)
        }
    }

    override fun refreshAdapter() {
        // With no adapter set yet, nothing has been shown, so there is nothing to refresh.
        val adapter = binding.blazeWidgetsGridListRV.adapter ?: return
        // Both adapters are cast to ListAdapter<Any?, *> so that one submitList call serves either
        // of them; any other adapter type returns without change.
        @Suppress("UNCHECKED_CAST")
        val listAdapter = when (adapter) {
            is SkeletonsAdapter -> adapter
            is StoriesAdapter -> adapter
            else -> return
        } as ListAdapter<Any?, *>
        val currentList = listAdapter.currentList
        // A new list instance is needed because ListAdapter ignores a submit of the very list
        // object it already holds.
        listAdapter.submitList(currentList.toMutableList())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real width change triggers a refresh: going from 0 to 1080 wide refreshes, while
        // a height-only change at 1080 wide does not.
        if (w > 0 && w != oldw) {
            refreshAdapter()
        }
    }

    private companion object {
        /**
         * Skeleton count used when the theme sets no display limit.
         */
        private const val LIMITATION_NUMBER = 15

        /**
         * Sets up the [RecyclerView.LayoutManager] for the given [StoriesWidgetsGridList] if needed.
         * If not already set, it applies padding based on the widget's layout and sets a grid layout manager.
         * Additionally, it disables item animations and adds custom item decorations if the layout manager was set.
         */
        private fun StoriesWidgetsGridList.setupRecyclerViewIfNeeded() {
            val layoutManager = binding.blazeWidgetsGridListRV.layoutManager
            // The layout manager doubles as the marker that setup has run, so the padding and
            // WidgetLayoutDecoration are applied once instead of piling up on each showLoading,
            // showError or showStories call.
            if (!hasLayoutManager(layoutManager)) {
                // The span count is taken from theme.widgetLayout.columns at this first setup
                // only; a later theme change does not alter it here.
                binding.blazeWidgetsGridListRV.layoutManager = object : GridLayoutManager(
                    context,
                    theme.widgetLayout.columns,
                ) {
                    override fun isAutoMeasureEnabled(): Boolean = true
                }
                binding.blazeWidgetsGridListRV.setPadding(
                    theme.widgetLayout.margins.start,
                    theme.widgetLayout.margins.top,
                    theme.widgetLayout.margins.end,
                    theme.widgetLayout.margins.bottom,
                )
                binding.blazeWidgetsGridListRV.itemAnimator = null
                binding.blazeWidgetsGridListRV.addDecoration(
                    WidgetLayoutDecoration(theme.widgetLayout),
                )
            }
        }
    }
}
