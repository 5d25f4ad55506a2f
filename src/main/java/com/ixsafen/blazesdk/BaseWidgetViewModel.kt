/*
 * Provides the shared setup for widget view models. Configure validates the data source for a
 * widget launch, stores the widget settings and then hands control to the subclass through
 * onConfigured. Widget state is published through widgetState, which displayState observers see
 * filtered by ChangeFilter. Errors travel separately through errorState. The lateinit settings are
 * assigned only in configure, so configure must run before anything reads them.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.DataSourceValidator
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import java.util.LinkedHashMap

@OptIn(InternalBlazeApi::class)
internal abstract class BaseWidgetViewModel : FeatureFlags() {
    /**
     * The widget id.
     */
    lateinit var widgetId: String

    /**
     * Starts at DefaultState rather than null, so the first observer receives a state immediately.
     */
    val widgetState = MutableLiveData<BlazeWidgetStateHandler?>(DefaultState())

    val displayState = widgetState.distinctUntilChanged(ChangeFilter())

    /**
     * Defines the widget data source type.
     */
    lateinit var dataSource: BlazeDataSourceType


    /**
     * Defines the caching level for the widget.
     */
    lateinit var cachingLevel: BlazeCachingLevel

    lateinit var widgetLayout: BlazeWidgetLayout

    /**
     * Defines per-item style overrides.
     */
    open lateinit var perItemStyleOverrides: MutableMap<*, *>

    open var widgetDelegate: BlazeWidgetDelegate? = null

    internal open var completionCallback: (() -> BlazeWidgetItemClickHandlerState?)? = null

    open var refreshEnabled = true

    val errorState: MutableLiveData<ErrorState?> = MutableLiveData(null)

    /**
     * Posts an empty state when loading stops.
     */
    fun updateLoadingState(isLoading: Boolean) {
        // Only the end of loading posts anything; passing true leaves the current state as it is,
        // and postValue allows the call from any thread.
        if (!isLoading) {
            widgetState.postValue(DefaultEmptyState())
        }
    }

    fun configure(
        widgetId: String,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetDelegate: BlazeWidgetDelegate,
        refreshEnabled: Boolean,
        perItemStyleOverrides: Map<*, *>,
        completionCallback: (() -> BlazeWidgetItemClickHandlerState?)?,
    ) {
        // Validation runs before any field is assigned, so a rejected source leaves the lateinit
        // fields unset and onConfigured is not called. The cause goes to the global catcher and is
        // rethrown as a RuntimeException, with an empty message when the cause has none.
        try {
            DataSourceValidator.validate(dataSource, LaunchSource.WIDGET)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
            throw RuntimeException(
                InternalError(ErrorSource.WIDGET, ErrorCode.INVALID_DATA_SOURCE_TYPE_PROVIDED, t.message ?: "").toString()
            )
        }
        this.widgetId = widgetId
        this.dataSource = dataSource
        this.cachingLevel = cachingLevel
        this.widgetDelegate = widgetDelegate
        this.refreshEnabled = refreshEnabled
        // Stores a new mutable copy, so later edits here do not change the caller's map.
        this.perItemStyleOverrides = perItemStyleOverrides.toMutableMap()
        this.completionCallback = completionCallback

        // Called last so the subclass sees every field already assigned.
        onConfigured()
    }

    abstract fun onConfigured()

    abstract fun reload()

    override fun onCleared() {
        super.onCleared()
        // Drops the delegate reference once the view model is cleared, so the view model does not
        // keep holding it.
        widgetDelegate = null
    }
}
