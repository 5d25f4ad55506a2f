/*
 * A horizontal row of stories backed by one RecyclerView that switches between a skeleton
 * placeholder adapter and a stories adapter. The overridden show methods choose which adapter is
 * attached and what list it holds: placeholders while loading, an empty placeholder list on error,
 * and real stories once they arrive. Both adapters are created lazily, and creating either one
 * first configures the RecyclerView from the theme's widget layout. When the height changes, the
 * current list is resubmitted so that items are laid out again against the new container size.
 */
package com.ixsafen.blazesdk.features.stories.widgets.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.BlazeWidgetsRowListBinding
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.SkeletonsAdapter2
import com.ixsafen.blazesdk.StoriesAdapter
import com.ixsafen.blazesdk.WidgetLayoutItemDecoration
import com.ixsafen.blazesdk.addWidgetLayoutItemDecoration
import com.ixsafen.blazesdk.layoutManagerIsSet
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

class StoriesWidgetsRowList : BlazeBaseStoryWidget {
    /**
     * Inflated on first access and attached to this view; every other member reaches the
     * RecyclerView through this binding.
     */
    private val binding: BlazeWidgetsRowListBinding by lazy {
        BlazeWidgetsRowListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Creating either adapter runs the RecyclerView setup first, so the layout manager, padding
     * and decoration already exist whichever adapter is touched first.
     */
    private val storiesAdapter: StoriesAdapter by lazy {
        setupRecyclerViewIfNeeded()
        StoriesAdapter(context, getContainerSizeProviderForAdapter())
    }

    private val skeletonsAdapter: SkeletonsAdapter2 by lazy {
        setupRecyclerViewIfNeeded()
        SkeletonsAdapter2(getContainerSizeProviderForAdapter())
    }

    constructor(context: Context) : this(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0,
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    )

    @JvmOverloads
    fun initWidget(
        blazeStoryTheme: BlazeStoryTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel = BlazeSDK.cachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = emptyMap(),
    ) {
        // If the view is already attached, initialization runs now; otherwise it waits for the
        // next attach.
        if (ViewCompat.isAttachedToWindow(this)) {
            initWidgetInternal(blazeStoryTheme, dataSource, cachingLevel, widgetId, widgetDelegate, perItemStyleOverrides)
        } else {
            addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        // The listener removes itself before initializing, so initialization runs
                        // only once even if the view is later detached and reattached.
                        removeOnAttachStateChangeListener(this)
                        initWidgetInternal(
                            blazeStoryTheme,
                            dataSource,
                            cachingLevel,
                            widgetId,
                            widgetDelegate,
                            perItemStyleOverrides,
                        )
                    }

                    override fun onViewDetachedFromWindow(view: View) = Unit
                },
            )
        }
    }

    override fun showSkeletons() {
        try {
            with(binding) {
                // The adapter is reassigned only when it differs, so repeated loads don't reset
                // the RecyclerView's views.
                if (blazeWidgetsRowListRV.adapter != skeletonsAdapter) blazeWidgetsRowListRV.adapter =
                    skeletonsAdapter
                skeletonsAdapter.submitList(createSkeletonsList())
                onLoadingStarted()
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
        // Clears the stories of a previous load
        storiesAdapter.submitList(null)
    }

    override fun showError(error: BlazeResult.Error)
    {
        // On error the row shows the skeleton adapter with an empty list, which leaves it blank
        // instead of showing stale stories or placeholders.
        onLoadingFinished()
        with(binding) {
            if (blazeWidgetsRowListRV.adapter != skeletonsAdapter) blazeWidgetsRowListRV.adapter =
                skeletonsAdapter
            skeletonsAdapter.submitList(emptyList())
        }
    }

    override fun showStories(stories: List<StoryUiModel>) {
        try {
            if (binding.blazeWidgetsRowListRV.adapter != storiesAdapter) binding.blazeWidgetsRowListRV.adapter =
                storiesAdapter
            onLoadingFinished()
            storiesAdapter.submitList(stories)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    private fun getContainerSizeProviderForAdapter(): ContainerSizeProvider {
        return ContainerSizeProvider(view = this)
    }

    private fun setupRecyclerViewIfNeeded() {
        with(binding) {
            // When layoutManagerIsSet reports an existing layout manager, the whole block is
            // skipped, including the item decoration, so the second lazy adapter doesn't add
            // another one.
            if (blazeWidgetsRowListRV.layoutManager.layoutManagerIsSet.not()) {
                blazeWidgetsRowListRV.layoutManager =
                    object : LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false,
                    ) {
                        override fun isAutoMeasureEnabled(): Boolean {
                            return true
                        }

                        override fun canScrollHorizontally(): Boolean {
                            // Read on each scroll check, so scrolling follows the current theme's
                            // setting.
                            return theme.widgetLayout.isScrollEnabled
                        }
                    }
                // Theme margins become RecyclerView padding, inside the view's bounds rather than
                // around it.
                blazeWidgetsRowListRV.setPadding(
                    theme.widgetLayout.margins.start,
                    theme.widgetLayout.margins.top,
                    theme.widgetLayout.margins.end,
                    theme.widgetLayout.margins.bottom,
                )
                // With no item animator, swaps between skeletons and stories and any resubmits
                // show no change animations.
                blazeWidgetsRowListRV.itemAnimator = null

                blazeWidgetsRowListRV.addWidgetLayoutItemDecoration(
                    WidgetLayoutItemDecoration(
                        layout = theme.widgetLayout,
                    ),
                )
            }
        }
    }

    private fun createSkeletonsList(): List<BlazeWidgetLayout> {
        val widgetLayouts = mutableListOf<BlazeWidgetLayout>()
        // Int.MAX_VALUE means there is no display limit, so 15 placeholders are used; a limit of 4
        // gives 4 placeholders, each a copy of the theme's widget layout.
        val itemCount = if (theme.widgetLayout.maxDisplayItemsCount == Int.MAX_VALUE) {
            15 // Defaulting to 15 skeletons for horizontal scroll
        } else {
            theme.widgetLayout.maxDisplayItemsCount
        }

        repeat(itemCount) {
            widgetLayouts.add(theme.widgetLayout.copy())
        }
        return widgetLayouts
    }

    override fun resubmitCurrentList() {
        // Only the two known adapter types are resubmitted; if no adapter is set or it is some
        // other type, nothing happens.
        val adapter = binding.blazeWidgetsRowListRV.adapter ?: return
        @Suppress("UNCHECKED_CAST")
        val listAdapter = when (adapter) {
            is SkeletonsAdapter2 -> adapter
            is StoriesAdapter -> adapter
            else -> return
        } as ListAdapter<Any?, *>
        // A new list instance is passed because ListAdapter ignores a resubmit of the same list
        // instance; the copy holds the same items and makes the adapter process the list again.
        listAdapter.submitList(listAdapter.currentList.toMutableList())
    }

    companion object {
        const val UNSET_VALUE = 0
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resubmit the items when the height changes
        if (h > 0 && h != oldh) resubmitCurrentList()
    }
}
