/*
 * Drives a story widget. setupWidget stores the layout and styles and calls configure. It starts
 * one-time background prefetch and forced-refresh jobs through StoriesRepositoryImpl, and shows
 * cached stories at once when the repository's recorded cache key still matches this
 * configuration. onConfigured collects the widget's stories and posts each emission to
 * widgetState, recording the cache key each time. reload restarts loading only when that key no
 * longer matches, and onCleared cancels every job.
 */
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
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout
import kotlinx.coroutines.Job

internal class StoryWidgetViewModel : BaseWidgetViewModel() {

    /**
     * prefetchJob, refreshJob and observeJob are assigned only behind an isNotNull() check and
     * reset only in onCleared, so repeated setup calls do not start them again while they are set.
     */
    private var prefetchJob: Job? = null
    private var refreshJob: Job? = null
    private var observeJob: Job? = null

    /**
     * Replaced on every startLoading call; reload uses its presence to tell whether a load was
     * ever started.
     */
    private var loadJob: Job? = null

    /**
     * lateinit: reading it before setupWidget throws UninitializedPropertyAccessException.
     */
    lateinit var playerStyle: BlazeStoryPlayerStyle

    /**
     * Latch for trackWidgetLoadOnce; it is never reset, so WIDGET_LOAD is tracked at most once per
     * instance.
     */
    private var hasLoaded: Boolean = false

    /**
     * Derived from the layout's image style in setupWidget, and like playerStyle unreadable before
     * that.
     */
    lateinit var thumbnailType: ThumbnailType

    /**
     * Notifies the delegate first, then asks completionCallback who handles the click. A
     * WIDGET_CLICK event is tracked and SDK_SHOULD_HANDLE returned only when the answer is
     * SDK_SHOULD_HANDLE or null, including when there is no callback.
     */
    fun handleItemClick(
        thumbnailSize: String,
        thumbnailAspectRatio: String,
        thumbnailType: ThumbnailType,
        widgetSize: String,
        widgetType: WidgetType,
        selectedItem: StoryModel,
        thumbnailFormat: ThumbnailFormat,
    ): BlazeWidgetItemClickHandlerState {
        val items = (widgetState.value as? Loaded)?.items
        // Ids are quoted and comma-joined, e.g. ids a and b give 'a','b'. The whole string becomes
        // one list element, and it is null when widgetState is not Loaded.
        val storyIds = items?.joinToString(",") { "'${(it as StoryModel).id}'" }
        widgetDelegate?.onItemClicked(widgetId, selectedItem.id, selectedItem.title)
        return when (completionCallback?.invoke()) {
            BlazeWidgetItemClickHandlerState.HANDLED_BY_APP,
            -> BlazeWidgetItemClickHandlerState.HANDLED_BY_APP
            BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE,
            null,
            -> {
                val itemsCount = items?.size ?: 0
                // indexOf uses equals, so a selected item missing from the list gives -1, while no
                // loaded items gives 0.
                val indexAt = items?.indexOf(selectedItem) ?: 0
                // Unlike the load event, click props carry the selected id, its index and the
                // thumbnail format, and an empty entity list is sent as null.
                val widgetProps = AnalyticsPropsWidget(
                    widgetId,
                    widgetType,
                    widgetSize,
                    itemsCount,
                    selectedItem.id,
                    ContentType.STORY,
                    indexAt,
                    thumbnailSize,
                    thumbnailAspectRatio,
                    thumbnailType,
                    listOf(storyIds),
                    selectedItem.entities.takeIf { it.isNotEmpty() },
                    widgetLayout.widgetItemStyle.image.animatedThumbnail.isEnabled,
                    thumbnailFormat,
                )
                trackAnalyticsEvent(
                    AnalyticsEvent.defaultEvent(
                        EventActionName.WIDGET_CLICK,
                        EventCategoryType.WIDGET,
                        AnalyticsPropsReferring(data_source = dataSource.stringRepresentation),
                        widget = widgetProps,
                    ),
                )
                BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE
            }
        }
    }

    /**
     * With no earlier loadJob this always starts loading. Otherwise it returns when the
     * repository's recorded key for this widget equals one built from the current data source and
     * refresh flag, and cancels the old load and starts anew when it differs.
     */
    override fun reload() {
        if (loadJob.isNotNull()) {
            // A failed lookup is reported and treated as a missing key, which leads to a reload.
            val fetchedState = try {
                StoriesRepositoryImpl.cacheKeys[widgetId]
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher(throwable, null)
                null
            }
            if (fetchedState == StoriesCacheKey(
                    dataSource = dataSource,
                    refreshEnabled = refreshEnabled,
                    widgetId = this.widgetId,
                )
            ) {
                return
            } else {
                loadJob?.cancel()
            }
        }
        startLoading()
    }

    fun trackWidgetLoadOnce(
        thumbnailSize: String,
        thumbnailAspectRatio: String,
        thumbnailType: ThumbnailType,
        widgetSize: String,
        widgetType: WidgetType,
    ) {
        if (!hasLoaded) {
            hasLoaded = true
            // Items come from the current state, so a call before it is Loaded reports zero items
            // and a list holding null, and the latch still closes.
            val items = (widgetState.value as? Loaded)?.items
            val storyIds = items?.joinToString(",") { "'${(it as StoryModel).id}'" }
            val itemsCount = items?.size ?: 0
            val widgetProps = AnalyticsPropsWidget(
                widgetId,
                widgetType,
                widgetSize,
                itemsCount,
                null,
                ContentType.STORY,
                null,
                thumbnailSize,
                thumbnailAspectRatio,
                thumbnailType,
                listOf(storyIds),
                null,
                widgetLayout.widgetItemStyle.image.animatedThumbnail.isEnabled,
                null,
            )
            trackAnalyticsEvent(
                AnalyticsEvent.defaultEvent(
                    EventActionName.WIDGET_LOAD,
                    EventCategoryType.WIDGET,
                    AnalyticsPropsReferring(data_source = dataSource.stringRepresentation),
                    widget = widgetProps,
                ),
            )
        }
    }

    fun setupWidget(
        widgetLayout: BlazeWidgetLayout,
        playerStyle: BlazeStoryPlayerStyle,
        dataSource: BlazeDataSourceType,
        cachingLevel: BlazeCachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        refreshEnabled: Boolean,
        perItemStyleOverrides: LinkedHashMap<*, *>,
        completionCallback: (() -> BlazeWidgetItemClickHandlerState?)?,
    ) {
        // The cache observer started by configure reads the layout as soon as stories are cached.
        this.widgetLayout = widgetLayout
        configure(
            widgetId = widgetId,
            dataSource = dataSource,
            cachingLevel = cachingLevel,
            widgetDelegate = widgetDelegate,
            refreshEnabled = refreshEnabled,
            perItemStyleOverrides = perItemStyleOverrides,
            completionCallback = completionCallback,
        )
        this.playerStyle = playerStyle
        // CIRCLE and CUSTOM map directly; every other image style maps to RECTANGLE.
        val thumbnailType = when (this.widgetLayout.widgetItemStyle.image.thumbnailType) {
            BlazeWidgetItemImageStyle.BlazeThumbnailType.CIRCLE -> ThumbnailType.CIRCLE
            BlazeWidgetItemImageStyle.BlazeThumbnailType.CUSTOM -> ThumbnailType.CUSTOM
            else -> ThumbnailType.RECTANGLE
        }
        this.thumbnailType = thumbnailType

        // Prefetch expired data + images
        if (prefetchJob.isNotNull()) {
            // Prefetching is already in progress
        } else {
            prefetchJob = safeViewModelScopeIO {
                val cacheKey = StoriesCacheKey(
                    dataSource = this@StoryWidgetViewModel.dataSource,
                    refreshEnabled = this@StoryWidgetViewModel.refreshEnabled,
                    widgetId = widgetId,
                )
                // refresh hands back its failures instead of throwing; each one is only logged, so
                // cached entries stay in use.
                StoriesRepositoryImpl.refresh(cacheKey = cacheKey, force = false)
                    .forEach { failure ->
                        // Ignore failures in favor of available cached entries
                        BlazeLogger.e(BLAZE_TAG) {
                            "Failed to prefetch story due to\n" + failure.getDebugMessage()
                        }
                    }
            }
        }

        // Refresh data in memory & on disk
        if (refreshJob.isNotNull()) {
        } else {
            // Runs as its own job with the same key, so the forced refresh does not wait for the
            // prefetch above.
            refreshJob = safeViewModelScopeIO {
                val cacheKey = StoriesCacheKey(
                    dataSource = this@StoryWidgetViewModel.dataSource,
                    refreshEnabled = this@StoryWidgetViewModel.refreshEnabled,
                    widgetId = widgetId,
                )
                StoriesRepositoryImpl.refresh(cacheKey = cacheKey, force = true)
                    .forEach { failure ->
                        // Ignore failures in favor of available cached entries
                        BlazeLogger.e(BLAZE_TAG) {
                            "Failed to refresh story due to\n" + failure.getDebugMessage()
                        }
                    }
            }
        }

        // Confirm memory cache has not been cleared
        val fetchedState = try {
            StoriesRepositoryImpl.cacheKeys[this.widgetId]
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher(throwable, null)
            null
        }
        // The key matches only when the repository has recorded the same data source, refresh flag
        // and widget id, e.g. after onConfigured's collector ran for this configuration.
        if (fetchedState == StoriesCacheKey(
                dataSource = this.dataSource,
                refreshEnabled = this.refreshEnabled,
                widgetId = this.widgetId,
            )
        ) {
            // Only a widget still in DefaultState is filled from cache. In any other display
            // state, setup returns here without touching the loading state.
            if (displayState.value !is DefaultState) return
            val items = StoriesRepositoryImpl.getCachedStories(this.widgetId)
            if (items.isNotEmpty()) {
                runCatching {
                    // chunked keeps the first maxDisplayItemsCount stories, e.g. 10 cached and a
                    // max of 4 show the first 4; with no max one chunk holds all. A max of 0 or
                    // below makes chunked throw, which runCatching reports.
                    val displayedStories = items.chunked(
                        size = this.widgetLayout.maxDisplayItemsCount?.toInt() ?: items.size
                    ).firstOrNull().orEmpty()
                    widgetState.postValue(Loaded(displayedStories))
                }.onFailure {
                    BlazeSDK.globalThrowableCatcher(it, null)
                }
                return
            }
        }

        // Reached when the key differs or the cache is empty. Loading is marked finished here
        // while the prefetch and refresh jobs keep running.
        updateLoadingState(isLoading = false)
    }

    /**
     * Together with setupWidget, this is the only writer of the cache key for the widget.
     */
    override fun onConfigured() {
        if (observeJob.isNotNull()) {
            // Data observation is already in progress
        } else {
            // Observe cache (manual refresh, prefetch, external/internal cache update)
            observeJob = safeViewModelScopeIO {
                // The key is recorded before collecting and again after every emission, so reload
                // and setupWidget treat this configuration as cached.
                val cacheKey = StoriesCacheKey(
                    dataSource = this@StoryWidgetViewModel.dataSource,
                    refreshEnabled = this@StoryWidgetViewModel.refreshEnabled,
                    widgetId = this@StoryWidgetViewModel.widgetId,
                )
                StoriesRepositoryImpl.cacheKeys[cacheKey.widgetId] = cacheKey
                // Each emission is posted as Collected with the layout's current max count passed
                // along, not trimmed here as setupWidget's cached path does.
                StoriesRepositoryImpl.collectStories(widgetId, collectLatest = true, completionCallback = {
                    widgetState.postValue(
                        Collected(
                            items = it,
                            maxDisplayItemsCount = widgetLayout.maxDisplayItemsCount?.toInt(),
                        ),
                    )
                    StoriesRepositoryImpl.cacheKeys[cacheKey.widgetId] = cacheKey
                })
            }
        }
    }

    /**
     * Runs the non-forced and then the forced refresh in sequence inside one job, between the
     * loading flags. Since failures are only logged, loading ends false unless the job is
     * cancelled or refresh throws.
     */
    fun startLoading() {
        // The previous loadJob is overwritten here without cancelling; reload cancels it before
        // calling.
        loadJob = safeViewModelScopeIO {
            val cacheKey = StoriesCacheKey(
                dataSource = this@StoryWidgetViewModel.dataSource,
                refreshEnabled = this@StoryWidgetViewModel.refreshEnabled,
                widgetId = this@StoryWidgetViewModel.widgetId,
            )

            // Fetch expired data + image(s)
            updateLoadingState(isLoading = true)
            StoriesRepositoryImpl.refresh(cacheKey = cacheKey, force = false)
                .forEach { failure ->
                    // Ignore failures in favor of available cached entries
                    BlazeLogger.e(BLAZE_TAG) {
                        "Failed to prefetch story due to\n" + failure.getDebugMessage()
                    }
                }

            // Refresh data in memory & on disk
            StoriesRepositoryImpl.refresh(cacheKey = cacheKey, force = true)
                .forEach { failure ->
                    // Ignore failures in favor of available cached entries
                    BlazeLogger.e(BLAZE_TAG) {
                        "Failed to refresh story due to\n" + failure.getDebugMessage()
                    }
                }

            updateLoadingState(isLoading = false)
        }
    }

    /**
     * Nulling the job fields after cancelling reopens the isNotNull guards in setupWidget and
     * onConfigured; hasLoaded is left unchanged.
     */
    override fun onCleared() {
        super.onCleared()
        prefetchJob?.cancel()
        prefetchJob = null
        observeJob?.cancel()
        observeJob = null
        loadJob?.cancel()
        loadJob = null
        refreshJob?.cancel()
        refreshJob = null
    }
}
