package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsWidget
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle.BlazeThumbnailType
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * The jobs below guard against duplicate collectors, because setup can run more than once for the
 * same instance.
 */
internal class MomentsWidgetViewModel : BaseWidgetViewModel() {

    companion object {
        const val defaultIndex = 0
    }

    lateinit var thumbnailType: ThumbnailType
    lateinit var playerStyle: BlazeMomentsPlayerStyle
    private var isLoaded = false
    private var layoutJob: Job? = null
    private var dataJob: Job? = null
    private var thumbnailJob: Job? = null
    private var refreshJob: Job? = null
    private val widgetDataManager = MomentsWidgetDataManager
    private val userRepository = MomentsWidgetDataManager
    private val layoutPlayerViewModel = BlazeLayoutPlayerDataManager
    private val loadingState = MutableLiveData<ResponseType>(ResponseType.Loading)
    private val widgetThumbnailDataStateMap = MutableStateFlow<Map<String, Any>>(emptyMap())
    private var widgetItems: List<MomentsModel>
        get() = widgetDataManager.getItemsByEntryId(widgetId)
        set(value) = widgetDataManager.setItemsByUniqueKey(widgetId, value)

    private fun List<MomentsModel>.applyThumbnailState(thumbnailDataStateMap: Map<String, Any>) = this

    /**
     * Sets up the [MomentsWidgetViewModel] with the given parameters.
     *
     * @param widgetLayout The layout configuration for the widget.
     * @param playerStyle The style configuration for the player.
     * @param dataSource The data source type for the widget.
     * @param cachingLevel The caching level for the player items.
     * @param widgetId The unique identifier for the widget.
     * @param refreshEnabled Indicates whether refresh is enabled for the widget.
     * @param widgetDelegate The delegate for handling widget events.
     * @param perItemStyleOverrides A map of per-item styles to override specific items.
     * @param completionCallback An optional callback invoked when an item is clicked.
     */
    fun setup(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeMomentsPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        refreshEnabled: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: LinkedHashMap<*, *>,
        completionCallback: (() -> BlazeWidgetItemClickHandlerState)?,
    ) {
        // configure runs first so widgetId, dataSource and refreshEnabled are set before the
        // checks further down read them.
        configure(
            widgetId = widgetId,
            dataSource = dataSource,
            cachingLevel = cachingLevel,
            widgetDelegate = widgetDelegate,
            refreshEnabled = refreshEnabled,
            perItemStyleOverrides = perItemStyleOverrides,
            completionCallback = completionCallback,
        )
        this.widgetLayout = widgetLayout
        this.playerStyle = playerStyle
        this.widgetDelegate = widgetDelegate
        // Any thumbnail type other than CUSTOM or CIRCLE maps to RECTANGLE.
        this.thumbnailType =
            when (widgetLayout.widgetItemStyle.image.thumbnailType) {
                BlazeThumbnailType.CUSTOM -> ThumbnailType.CUSTOM
                BlazeThumbnailType.CIRCLE -> ThumbnailType.CIRCLE
                else -> ThumbnailType.RECTANGLE
            }
        // The layout collector is started only once per instance and stays until onCleared cancels
        // it.
        if (!layoutJob.isNotNull()) {
            layoutJob =
                safeViewModelScopeIO {
                    // Sticky player data is applied only once the widget holds items, and only the
                    // first item is used; null data or an empty list skips the update.
                    BlazeLayoutPlayerDataManager.layoutPlayerData.collectLatest { layoutPlayerData ->
                        val item = (widgetState.value as? ResponseType.Items)?.items?.getOrNull(0)
                        if (item == null || layoutPlayerData == null) {
                            return@collectLatest
                        }
                        layoutPlayerViewModel.setStickyPlayerData(layoutPlayerData, item)
                    }
                }
        }
        // The thumbnail collector is started once; collectLatest cancels the inner data collection
        // whenever the thumbnail map emits again, so items are re-posted with the newest thumbnail
        // state.
        if (!thumbnailJob.isNotNull()) {
            thumbnailJob =
                safeViewModelScopeIO {
                    // Re-observe the widget data whenever the thumbnail state map changes.
                    widgetThumbnailDataStateMap.collectLatest { widgetThumbnailDataStateMap ->
                        if (widgetThumbnailDataStateMap.isEmpty()) {
                            // An empty thumbnail map posts nothing and leaves widget state to the
                            // onConfigured collector.
                            return@collectLatest
                        }
                        widgetDataManager.observeWidgetDataByEntryId(
                            this@MomentsWidgetViewModel.widgetId,
                        ).collect { items ->
                            updateLoadingState(false)
                            widgetState.postValue(
                                ResponseType.Items(
                                    items.getItems(maxDisplayItemsCount = widgetLayout.maxDisplayItemsCount)
                                        .applyThumbnailState(thumbnailDataStateMap = widgetThumbnailDataStateMap),
                                ),
                            )
                        }
                    }
                }
        }
        // When items cannot be injected, loading ends here and no cached items are posted.
        if (!userRepository.canInjectItems(this.widgetId, this.dataSource, this.refreshEnabled, this.widgetId)) {
            updateLoadingState(false)
            return
        }
        // Cached items are posted only while the widget is still loading, so an item list already
        // shown is not replaced.
        if (loadingState.value !is ResponseType.Loading) {
            return
        }
        val currentItems =
            userRepository.getItemsByEntryId(
                entryId = this.widgetId,
            )

        // An empty cache ends loading at once instead of waiting for the data flow.
        if (currentItems.isNotEmpty()) {
            try {
                widgetState.postValue(
                    ResponseType.Items(
                        currentItems
                            .getItems(maxDisplayItemsCount = widgetLayout.maxDisplayItemsCount),
                    ),
                )
            } catch (throwable: Throwable) {
                // A failure while trimming or posting cached items goes to the global catcher, so
                // setup does not throw.
                BlazeSDK.globalThrowableCatcher(throwable, null)
            }
        } else {
            updateLoadingState(false)
        }
    }

    /**
     * Launches a coroutine to observe the data source of the widget.
     * The coroutine collects changes to the widget's data and updates the widget's state accordingly.
     * If the `dataJob` is not null, the coroutine will not be launched again.
     * The coroutine runs in the `safeViewModelScopeIO` context.
     */
    override fun onConfigured() {
        // Repeated configuration keeps the single existing data collector.
        if (dataJob.isNotNull()) return
        dataJob =
            safeViewModelScopeIO {
                widgetDataManager
                    .observeWidgetDataByEntryId(this@MomentsWidgetViewModel.widgetId)
                    .collect { items ->
                        updateLoadingState(false)
                        // widgetItems holds the full list, while the posted state is cut to
                        // maxDisplayItemsCount.
                        widgetItems = items
                        widgetState.postValue(
                            ResponseType.Items(
                                items.getItems(
                                    maxDisplayItemsCount = widgetLayout.maxDisplayItemsCount,
                                ),
                            ),
                        )
                    }
            }
    }

    /**
     * Launches a coroutine to refresh the widget's data.
     * The coroutine collects changes to the widget's data and updates the widget's state accordingly.
     * The coroutine runs in the `safeViewModelScopeIO` context.
     */
    fun launchRefresh() {
        // The previous refreshJob is overwritten without being cancelled here; reload cancels it
        // before calling this when needed.
        refreshJob =
            safeViewModelScopeIO {
                widgetDataManager.refreshDataSource(this@MomentsWidgetViewModel.widgetId).collect { items ->
                    updateLoadingState(false)
                    widgetDataManager.setItemsByUniqueKey(
                        widgetId = this@MomentsWidgetViewModel.widgetId,
                        items = items,
                    )
                    // This posts widgetItems rather than the refreshed items, so the shown list
                    // changes only once the data collector stores the new values.
                    widgetState.postValue(
                        ResponseType.Items(
                            widgetItems.getItems(
                                maxDisplayItemsCount = widgetLayout.maxDisplayItemsCount,
                            ),
                        ),
                    )
                }
            }
    }

    /**
     * Clears the ViewModel by cancelling and setting to null all view model scope sensitive jobs like:
     * [dataJob], [thumbnailJob], [layoutJob] and [refreshJob].
     */
    override fun onCleared() {
        // Each job is cancelled and then nulled, so the isNotNull guards would start fresh
        // collectors if setup ran again.
        super.onCleared()
        layoutJob?.cancel()
        layoutJob = null
        dataJob?.cancel()
        dataJob = null
        refreshJob?.cancel()
        refreshJob = null
        thumbnailJob?.cancel()
        thumbnailJob = null
    }

    /**
     * Handles the click event of a Moments item.
     *
     * @param thumbnailSize The size of the thumbnail.
     * @param thumbnailAspectRatio The aspect ratio of the thumbnail.
     * @param thumbnailType The type of the thumbnail.
     * @param widgetSize The size of the widget.
     * @param widgetType The type of the widget.
     * @param selectedItem The [MomentsModel] item that was clicked.
     * @param thumbnailFormat The format of the thumbnail.
     * @return The state of the widget item click handler.
     */
    fun handleItemClick(
        thumbnailSize: String,
        thumbnailAspectRatio: String,
        thumbnailType: ThumbnailType,
        widgetSize: String,
        widgetType: WidgetType,
        selectedItem: MomentsModel,
        thumbnailFormat: ThumbnailFormat,
    ): BlazeWidgetItemClickHandlerState {
        // The list comes from the posted state, so both the count and the position refer to the
        // trimmed, displayed items.
        val items = (widgetState.value as? ResponseType.Items)?.items
        val itemUniqueKeys =
            items?.joinToString(",") { it.title }
        widgetDelegate?.onItemClicked(
            sourceId = widgetId,
            itemId = selectedItem.id,
            itemTitle = selectedItem.title,
        )
        // With no callback, the SDK handles the click. In both the null and SDK_SHOULD_HANDLE
        // cases the click is tracked, while HANDLED_BY_APP skips tracking.
        when (completionCallback?.invoke()) {
            BlazeWidgetItemClickHandlerState.HANDLED_BY_APP -> {
                return BlazeWidgetItemClickHandlerState.HANDLED_BY_APP
            }
            BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE -> {
                trackAnalyticsEvent(
                    AnalyticsEvent.defaultEvent(
                        eventAction = EventActionName.WIDGET_CLICK,
                        eventCategory = EventCategoryType.WIDGET,
                        referring =
                            AnalyticsPropsReferring(
                                data_source = this.dataSource.stringRepresentation,
                            ),
                        widget =
                            AnalyticsPropsWidget(
                                widget_id = widgetId,
                                widget_type = widgetType,
                                widget_format = widgetSize,
                                total_children = items?.size ?: defaultIndex,
                                unique_keys = listOf(itemUniqueKeys),
                                animated_thumbnail_enabled = widgetLayout.widgetItemStyle.image.animatedThumbnail.isEnabled,
                                position = items?.indexOf(selectedItem) ?: defaultIndex,
                                content_id = selectedItem.id,
                                content_type = ContentType.MOMENT,
                                content_categories = selectedItem.entities.ifEmpty { null },
                                thumbnail_size = thumbnailSize,
                                thumbnail_aspect_ratio = thumbnailAspectRatio,
                                thumbnail_type = thumbnailType,
                                thumbnail_format = thumbnailFormat,
                            ),
                    ),
                )
                return BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE
            }
            null -> {
                trackAnalyticsEvent(
                    AnalyticsEvent.defaultEvent(
                        eventAction = EventActionName.WIDGET_CLICK,
                        eventCategory = EventCategoryType.WIDGET,
                        referring =
                            AnalyticsPropsReferring(
                                data_source = this.dataSource.stringRepresentation,
                            ),
                        widget =
                            AnalyticsPropsWidget(
                                widget_id = widgetId,
                                widget_type = widgetType,
                                widget_format = widgetSize,
                                total_children = items?.size ?: defaultIndex,
                                unique_keys = listOf(itemUniqueKeys),
                                animated_thumbnail_enabled = widgetLayout.widgetItemStyle.image.animatedThumbnail.isEnabled,
                                position = items?.indexOf(selectedItem) ?: defaultIndex,
                                content_id = selectedItem.id,
                                content_type = ContentType.MOMENT,
                                content_categories = selectedItem.entities.ifEmpty { null },
                                thumbnail_size = thumbnailSize,
                                thumbnail_aspect_ratio = thumbnailAspectRatio,
                                thumbnail_type = thumbnailType,
                                thumbnail_format = thumbnailFormat,
                            ),
                    ),
                )
                return BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE
            }
        }
    }

    /**
     * Reloads the widget data.
     * If the refreshJob is not null, it checks whether the stored info of this widget (data source,
     * refreshEnabled and widget id) still matches the current values.
     * If it doesn't match, it cancels the refreshJob and launches a new refresh.
     * If the refreshJob is null, it launches a new refresh.
     */
    override fun reload() {
        // A running refresh is restarted only when canInjectItems returns false; otherwise it
        // keeps running.
        if (refreshJob.isNotNull()) {
            if (!userRepository.canInjectItems(this.widgetId, dataSource, refreshEnabled, this.widgetId)) {
                refreshJob?.cancel()
                launchRefresh()
            }
        } else {
            launchRefresh()
        }
    }

    /**
     * Tracks the widget load event.
     *
     * @param thumbnailSize The size of the thumbnails used in the widget.
     * @param thumbnailAspectRatio The aspect ratio of the thumbnails used in the widget.
     * @param thumbnailType The type of the thumbnails used in the widget.
     * @param widgetSize The size of the widget.
     * @param widgetType The type of the widget.
     */
    fun trackWidgetLoad(
        thumbnailSize: String,
        thumbnailAspectRatio: String,
        thumbnailType: ThumbnailType,
        widgetSize: String,
        widgetType: WidgetType,
    ) {
        // The load event fires at most once per instance, no matter how often this is called.
        if (!isLoaded) {
            isLoaded = true
            val items = (widgetState.value as? ResponseType.Items)?.items
            val itemUniqueKeys =
                items?.joinToString(",") { it.title }
            trackAnalyticsEvent(
                AnalyticsEvent.defaultEvent(
                    eventAction = EventActionName.WIDGET_LOAD,
                    eventCategory = EventCategoryType.WIDGET,
                    referring =
                        AnalyticsPropsReferring(
                            data_source = dataSource.stringRepresentation,
                        ),
                    widget =
                        AnalyticsPropsWidget(
                            widget_id = widgetId,
                            widget_type = widgetType,
                            widget_format = widgetSize,
                            total_children = items?.size ?: defaultIndex,
                            content_id = null,
                            content_type = ContentType.MOMENT,
                            position = null,
                            animated_thumbnail_enabled = widgetLayout.widgetItemStyle.image.animatedThumbnail.isEnabled,
                            thumbnail_size = thumbnailSize,
                            thumbnail_aspect_ratio = thumbnailAspectRatio,
                            thumbnail_type = thumbnailType,
                            unique_keys = listOf(itemUniqueKeys),
                            content_categories = null,
                            thumbnail_format = null,
                        ),
                ),
            )
        }
    }
}
