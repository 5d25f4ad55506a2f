package com.ixsafen.blazesdk.features.stories.widgets.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.GridWidgetBindingFactory
import com.ixsafen.blazesdk.SkeletonGridAdapter
import com.ixsafen.blazesdk.StoriesAdapter
import com.ixsafen.blazesdk.StoriesGridProvider
import com.ixsafen.blazesdk.StoriesGridStateLambda
import com.ixsafen.blazesdk.WidgetItemDecoration
import com.ixsafen.blazesdk.isNotNull
import com.ixsafen.blazesdk.replaceItemDecoration
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import com.ixsafen.blazesdk.widgets.utils.WidgetGridLayoutManager

/**
 * BlazeStoriesWidgetGridView is a view container for displaying a grid-layout Stories widget.
 * Stories can be initiated via data source and displayed in a grid layout using [BlazeStoriesWidgetGridView].
 */
class BlazeStoriesWidgetGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseStoryWidget(context, attrs, defStyleAttr, defStyleRes) {
    // type
    override val widgetType = WidgetType.GRID

    /**
     * Lazy, so the child views are inflated only when first used, such as by widgetRecyclerView or
     * the recycler setup.
     */
    private val binding by lazy(GridWidgetBindingFactory(context, this))

    // lazy init parts
    private val itemDecoration by lazy { WidgetItemDecoration(widgetLayout) }
    /**
     * The initial span count comes from the layout at first access. applyLayout keeps spanCount in
     * sync after later layout changes.
     */
    private val layoutManager by lazy { WidgetGridLayoutManager(context, widgetLayout.updatedColumns) }
    private val storiesAdapter by lazy(StoriesGridProvider(context, this))
    private val skeletonsAdapter by lazy(StoriesGridStateLambda(this))

    /**
     * Initialize the [BlazeStoriesWidgetGridView] with given parameters.
     * If the view is not attached yet, initialization is deferred until it gets attached.
     *
     * @param widgetLayout Layout of the widget
     * @param playerStyle Style of the story player
     * @param dataSource Data source to fetch stories
     * @param cachingLevel Caching level used for the widget
     * @param widgetId Id of the widget
     * @param widgetDelegate Delegate to give access to internal events of the widget.
     * @param shouldOrderWidgetByReadStatus Whether items are ordered by their read status
     * @param perItemStyleOverrides Style overrides applied per item
     * @param onWidgetItemClickHandler Optional handler for item clicks
     */
    @JvmOverloads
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
        if (ViewCompat.isAttachedToWindow(this)) {
            delayedInitWidget(
                widgetLayout,
                playerStyle,
                dataSource,
                cachingLevel,
                widgetId,
                widgetDelegate,
                shouldOrderWidgetByReadStatus,
                perItemStyleOverrides,
                onWidgetItemClickHandler,
            )
        } else {
            // Initialization is deferred until attach, and it runs once on the first attach.
            // Calling initWidget again before attach adds another listener, so each pending call
            // initializes on that attach.
            addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself first so a later detach and reattach does
                        // not run initialization a second time.
                        removeOnAttachStateChangeListener(this)
                        delayedInitWidget(
                            widgetLayout,
                            playerStyle,
                            dataSource,
                            cachingLevel,
                            widgetId,
                            widgetDelegate,
                            shouldOrderWidgetByReadStatus,
                            perItemStyleOverrides,
                            onWidgetItemClickHandler,
                        )
                    }

                    // Detaching before attach leaves the listener registered, so initialization
                    // still happens on the next attach.
                    override fun onViewDetachedFromWindow(v: View) {
                    }
                },
            )
        }
    }

    /**
     * This recycler is shared by both adapters, and only one of them is attached at a time.
     */
    override val widgetRecyclerView: BlazeRecyclerView get() = binding.blazeWidgetsGridListRV


    /**
     * Listen for any views size changes to refresh grid list to update spans size along with any size related changes
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // refresh only once the width is set and has changed
        if (w > 0 && w != oldw) {
            // Rebinds items so spans and container-size values follow the new width. A zero width,
            // or a height-only change, does not trigger a refresh.
            resubmitCurrentList()
        }
    }

    override fun applyLayout() {
        // set layout to stories list grid adapter
        storiesAdapter.widgetLayout = widgetLayout

        // set layout to skeletons list grid adapter
        skeletonsAdapter.widgetLayout = widgetLayout

        // set layout to item decoration
        itemDecoration.widgetLayout = widgetLayout

        // Set span count for widget
        layoutManager.spanCount = widgetLayout.updatedColumns

        // apply margins as padding
        widgetRecyclerView.setPadding(
            widgetLayout.margins.start.toPx,
            widgetLayout.margins.top.toPx,
            widgetLayout.margins.end.toPx,
            widgetLayout.margins.bottom.toPx,
        )
    }

    override fun applyPerItemStyleOverrides() {
        // Only the stories adapter takes per-item overrides. Skeletons are not customized.
        storiesAdapter.perItemStyleOverrides = perItemStyleOverrides
    }

    override fun showError(error: BlazeResult.Error) {
        hideSkeletonsIfNeeded()

        // set adapter of skeletons if not already set
        if (binding.blazeWidgetsGridListRV.adapter != skeletonsAdapter) {
            // Switching adapters makes the RecyclerView rebind from scratch. The equality check
            // avoids a needless reset when the skeleton adapter is already showing.
            binding.blazeWidgetsGridListRV.adapter = skeletonsAdapter
        }

        // submit empty list to clear adapter
        skeletonsAdapter.submitList(listOf())
    }

    override fun showStories(stories: List<StoryModel>) {
        try {
            // set adapter of stories if not already set
            if (widgetRecyclerView.adapter != storiesAdapter) {
                widgetRecyclerView.adapter = storiesAdapter
            }

            // hide loading view
            hideSkeletonsIfNeeded()

            // submit stories to adapter
            storiesAdapter.submitList(stories)
        } catch (e: Throwable) {
            // Failures while binding stories are reported to the SDK-wide catcher instead of
            // propagating to the caller.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun showSkeletons() {
        try {
            // set adapter of skeletons if not already set
            if (binding.blazeWidgetsGridListRV.adapter != skeletonsAdapter) {
                binding.blazeWidgetsGridListRV.adapter = skeletonsAdapter
            }

            // submit skeleton's list
            skeletonsAdapter.submitList(createSkeletonsList)

            // show loading
            showSkeletonsIfNeeded()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }

        // submit empty list to clear adapter
        storiesAdapter.submitList(null)
    }

    // creates skeleton mock list
    private val createSkeletonsList: List<Unit>
        get() = mutableListOf<Unit>().apply {
            // One placeholder is added per skeleton slot, so a count of zero gives an empty grid.
            // The list is rebuilt on every read, and each submit uses a new instance.
            repeat(widgetLayout.maxDisplayItemsCountForSkeletons) {
                add(Unit)
            }
        }

    /**
     * helpers
     */

    // get container size provider to refresh container size in adapter
    private val containerSizeProviderForAdapter get() = ContainerSizeProvider(this)

    // refresh list by submitting itself again to refresh providers
    // atm, trying to support both used adapters
    override fun resubmitCurrentList() {
        // With no adapter set yet, or an adapter of another type, this does nothing.
        widgetRecyclerView.adapter?.let { adapter ->
            val listAdapter: ListAdapter<*, *>? = when (adapter) {
                is SkeletonGridAdapter -> adapter
                is StoriesAdapter -> adapter
                else -> null
            }

            listAdapter?.let {
                // Unchecked cast is needed because the two adapters have different item types. It
                // is only reached for SkeletonGridAdapter or StoriesAdapter, and the list is
                // resubmitted unchanged.
                it as ListAdapter<Any, RecyclerView.ViewHolder>
                // Re-submitting a copy of the current list makes ListAdapter run a diff and rebind
                // visible holders, so size-dependent values are re-read after a resize. Submitting
                // the same list instance would be ignored, which is why a new list is built.
                it.submitList(it.currentList.toMutableList())
            }
        }
    }

    /**
     * static vars holder
     */
    companion object {
        // get binding of the widget
        internal fun getBindingOf(view: BlazeStoriesWidgetGridView) = view.binding

        // setup rv with spans and decoration
        internal fun setupWidgetRecyclerView(view: BlazeStoriesWidgetGridView) = with(view) {
            // Runs setup only while no layout manager is set, so repeated calls do not replace the
            // manager or stack decorations.
            if (!widgetRecyclerView.layoutManager.isNotNull()) {
                widgetRecyclerView.layoutManager = layoutManager

                // apply margins as padding
                widgetRecyclerView.setPadding(
                    widgetLayout.margins.start.toPx,
                    widgetLayout.margins.top.toPx,
                    widgetLayout.margins.end.toPx,
                    widgetLayout.margins.bottom.toPx,
                )

                // disable animator
                widgetRecyclerView.itemAnimator = null

                // set dividers
                widgetRecyclerView.replaceItemDecoration(itemDecoration)
            }
        }

        // get container size provider to refresh container size in adapter
        internal fun getContainerSizeProviderOf(view: BlazeStoriesWidgetGridView) = view.containerSizeProviderForAdapter
    }
}
