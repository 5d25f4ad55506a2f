/*
 * Shows a horizontal row of moments in one RecyclerView, switching that view between a placeholder
 * adapter and the moments adapter as the widget's state changes. initWidget waits until the view
 * is attached before handing its settings to the base setup. The overridden showSkeletons,
 * showMoments and showError each install the adapter they need before submitting a list. The
 * binding and both adapters are built lazily on first access and then reused. A change in height
 * resubmits the current list so the items lay out again.
 */
package com.ixsafen.blazesdk.features.moments.widgets.row

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.doOnAttach
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.BlazeWidgetsRowListBinding
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.MomentsRowListAdapterInitializer
import com.ixsafen.blazesdk.MomentsRowListBindingInitializer
import com.ixsafen.blazesdk.MomentsRowListSkeletonsInitializer
import com.ixsafen.blazesdk.MomentsWidgetAdapter
import com.ixsafen.blazesdk.SkeletonsAdapter2
import com.ixsafen.blazesdk.WidgetLayoutItemDecoration
import com.ixsafen.blazesdk.applyItemDecoration
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import com.ixsafen.blazesdk.isAlreadySet

/**
 * Moments widget that shows its items in a single horizontal row.
 */
public class MomentsWidgetsRowList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BlazeBaseMomentsWidget(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Built on first access and reused afterwards, so every show method and the layout setup work
     * on the same RecyclerView.
     */
    private val binding: BlazeWidgetsRowListBinding by lazy(MomentsRowListBindingInitializer(context, this))
    private val momentsAdapter: MomentsWidgetAdapter by lazy(MomentsRowListAdapterInitializer(context, this))
    private val skeletonsAdapter: SkeletonsAdapter2 by lazy(MomentsRowListSkeletonsInitializer(this))

    /**
     * Initializes the widget with given parameters once it is attached to a window.
     *
     * @param blazeMomentTheme The theme that styles the widget.
     * @param dataSource Moments source that will be used (see [BlazeDataSourceType]).
     * @param shouldOrderMomentsByReadStatus Whether or not to order moments by their read status (default value is true).
     * @param cachingLevel Caching level used for keeping the data (defaults to the SDK's caching level).
     * @param widgetId Identifier of the widget.
     * @param widgetDelegate Delegate that receives the widget's events.
     * @param perItemStyleOverrides Mapping of widget items to their style overrides, can be empty.
     */
    @JvmOverloads
    public fun initWidget(
        blazeMomentTheme: BlazeMomentTheme,
        dataSource: BlazeDataSourceType,
        shouldOrderMomentsByReadStatus: Boolean = true,
        cachingLevel: CachingLevel = BlazeSDK.cachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = emptyMap(),
    ) {
        // doOnAttach runs the block at once if the view is already attached, otherwise once at the
        // next attach. The arguments are captured until then.
        doOnAttach {
            setupWidgetWithCurrentState(blazeMomentTheme, dataSource, cachingLevel, widgetId, shouldOrderMomentsByReadStatus, widgetDelegate, perItemStyleOverrides)
        }
    }

    override fun showSkeletons() {
        try {
            // The adapter is only reassigned when it differs, because setting an adapter makes
            // RecyclerView drop its current views and bind them again.
            if (binding.blazeWidgetsRowListRV.adapter != skeletonsAdapter) {
                binding.blazeWidgetsRowListRV.adapter = skeletonsAdapter
            }
            skeletonsAdapter.submitList(getCreateSkeletonsList())
            hideEmptyView()
        } catch (e: Throwable) {
            // Failures are passed to the SDK-wide catcher rather than thrown, so a broken skeleton
            // setup does not crash the host screen.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
        // This runs outside the try block, so the moments adapter is cleared even when installing
        // the skeletons failed.
        momentsAdapter.submitList(null)
    }

    override fun showMoments(moments: List<BlazeMomentsGroup>) {
        try {
            if (binding.blazeWidgetsRowListRV.adapter != momentsAdapter) {
                binding.blazeWidgetsRowListRV.adapter = momentsAdapter
            }
            // The empty view is settled from the incoming list before it is submitted, because
            // submitList diffs asynchronously.
            if (moments.isEmpty()) showEmptyView() else hideEmptyView()
            momentsAdapter.submitList(moments)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * The skeleton adapter is installed with an empty list, so the row shows no items and the
     * empty view is the only thing visible.
     */
    override fun showError(error: BlazeResult.Error) {
        showEmptyView()
        if (binding.blazeWidgetsRowListRV.adapter != skeletonsAdapter) {
            binding.blazeWidgetsRowListRV.adapter = skeletonsAdapter
        }
        skeletonsAdapter.submitList(emptyList())
    }

    private fun getContainerSizeProviderForAdapter(): ContainerSizeProvider {
        return ContainerSizeProvider(this)
    }

    private fun setupRecyclerViewIfNeeded() {
        // All of this setup happens only when no layout manager is set yet. Margins, the animator
        // and the decoration are applied once and are not read again later.
        if (!isAlreadySet(binding.blazeWidgetsRowListRV.layoutManager)) {
            binding.blazeWidgetsRowListRV.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                // The theme is read on every call, so turning scrolling on or off in the current
                // theme takes effect without replacing the layout manager.
                override fun canScrollHorizontally(): Boolean {
                    return theme.widgetLayout.isScrollEnabled
                }

                override fun isAutoMeasureEnabled(): Boolean {
                    return true
                }
            }
            binding.blazeWidgetsRowListRV.setPadding(theme.widgetLayout.margins.start, theme.widgetLayout.margins.top, theme.widgetLayout.margins.end, theme.widgetLayout.margins.bottom)
            // With no item animator, resubmitted lists redraw without change animations.
            binding.blazeWidgetsRowListRV.itemAnimator = null
            applyItemDecoration(binding.blazeWidgetsRowListRV, WidgetLayoutItemDecoration(theme.widgetLayout))
        }
    }

    override fun refreshList() {
        // Nothing happens while no adapter is set. A new copy of the current list is submitted so
        // the adapter receives a different list instance to diff.
        val adapter = binding.blazeWidgetsRowListRV.adapter ?: return
        when (adapter) {
            is MomentsWidgetAdapter -> adapter.submitList(adapter.currentList.toMutableList())
            is SkeletonsAdapter2 -> adapter.submitList(adapter.currentList.toMutableList())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A refresh runs only when the height is positive and has changed. For example, 0 to 300
        // refreshes, 300 to 300 does not, and a change in width alone never does.
        if (h > 0 && h != oldh) {
            refreshList()
        }
    }

    private fun getCreateSkeletonsList(): List<BlazeWidgetLayout> {
        // Int.MAX_VALUE means no limit, so it is capped at 15 placeholders. A limit of 4 gives 4
        // copies, and 0 or a negative value gives an empty list.
        val itemsCount = if (theme.widgetLayout.maxDisplayItemsCount == Int.MAX_VALUE) {
            15
        } else {
            theme.widgetLayout.maxDisplayItemsCount
        }
        val fakeBlazeAvatarsArray = arrayListOf<BlazeWidgetLayout>()
        for (i in 0..<itemsCount) {
            // Each placeholder is a separate copy of the layout, so the list holds one element per
            // skeleton cell.
            fakeBlazeAvatarsArray.add(theme.widgetLayout.copy())
        }
        return fakeBlazeAvatarsArray
    }
}
