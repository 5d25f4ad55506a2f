/*
 * Keeps each widget's stories in one state flow keyed by widget id. refresh fills it from the
 * content service for the key's data source. getCachedStories reads it back and collectStories
 * follows it. Each successful fetch records its key in fetchedFor, so a later unforced refresh
 * with the same key and unexpired stories skips the network. Read state comes from the page
 * statuses in the database, both when stories arrive and for every widget after
 * markViewedStoryPages stores more.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.ErrorResultBase
import com.ixsafen.blazesdk.SafeApiCall
import com.ixsafen.blazesdk.StoriesByLabelFetcher
import com.ixsafen.blazesdk.StoriesCacheKey
import com.ixsafen.blazesdk.BlazeInternalRemoteSuccess
import com.ixsafen.blazesdk.UnknownErrorRemote
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import com.ixsafen.blazesdk.features.stories.models.responses.StoriesResponse
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.fetchStoriesByIds
import com.ixsafen.blazesdk.mapToStoryModels
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivityInteraction
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

/**
 * The stories of each widget: fetched from the content service for the widget's data source, kept
 * in memory until the assets expire, with read state from the stored page statuses.
 */
internal object StoriesRepositoryImpl {
    /**
     * The configuration each widget's cached stories belong to, by widget id.
     */
    val cacheKeys = ConcurrentHashMap<String, StoriesCacheKey>()

    private val storiesByWidget = MutableStateFlow<Map<String, List<StoryModel>>>(emptyMap())
    /**
     * Widget id to the key of its last successful fetch; a failed fetch leaves the entry as it
     * was.
     */
    private val fetchedFor = ConcurrentHashMap<String, StoriesCacheKey>()

    fun instance() = this

    fun getCachedStories(widgetId: String): List<StoryModel> = storiesByWidget.value[widgetId].orEmpty()

    /**
     * Fetches the widget's stories unless, without [force], the cached ones still fit the key and
     * have not expired. Returns the failures; the cached stories then stay.
     */
    suspend fun refresh(cacheKey: StoriesCacheKey, force: Boolean): List<ErrorResultBase> {
        val cached = getCachedStories(cacheKey.widgetId)
        // The stories count as expired once any one of them has an expiry time before now; then
        // even an unforced refresh fetches again.
        if (!force && fetchedFor[cacheKey.widgetId] == cacheKey && cached.isNotEmpty() &&
            cached.none { it.assetsExpiryTime.before(Date()) }
        ) return emptyList()
        val result = SafeApiCall.safeApiCall {
            when (cacheKey.dataSource) {
                is BlazeDataSourceType.Labels -> StoriesByLabelFetcher(cacheKey.dataSource).fetch()
                is BlazeDataSourceType.Ids -> fetchStoriesByIds(cacheKey.dataSource)
                is BlazeDataSourceType.Recommendations -> null
            }
        }
        // On failure the cache and fetchedFor stay untouched; a result that is neither a success
        // nor an ErrorResultBase is reported as UnknownErrorRemote.
        if (result !is BlazeInternalRemoteSuccess<*>) return listOf(result as? ErrorResultBase ?: UnknownErrorRemote())
        val response = result.value as StoriesResponse
        // Stories whose response has no expiry time get the latest representable date, so the
        // expiry check above never trips for them.
        val stories = response.result.mapToStoryModels(response.defaultAdsInfo).onEach { story ->
            story.assetsExpiryTime = response.assetsExpiryTime ?: Date(Long.MAX_VALUE)
        }
        fetchedFor[cacheKey.widgetId] = cacheKey
        storiesByWidget.update { it + (cacheKey.widgetId to withReadState(stories)) }
        return emptyList()
    }

    /**
     * Hands each new list of the widget's stories to [completionCallback], the latest only when
     * [collectLatest] is set.
     */
    suspend fun collectStories(widgetId: String, collectLatest: Boolean, completionCallback: (List<StoryModel>) -> Unit) {
        // mapNotNull holds back emissions until the widget has an entry, and distinctUntilChanged
        // drops emissions caused only by other widgets' entries changing.
        val flow = storiesByWidget.mapNotNull { it[widgetId] }.distinctUntilChanged()
        // A state flow never completes, so this suspends until the calling coroutine is cancelled.
        if (collectLatest) flow.collectLatest { completionCallback(it) } else flow.collect { completionCallback(it) }
    }

    /**
     * Stores the pages as read and synced (as the user activity service reports them) and updates
     * the cached stories.
     */
    fun markViewedStoryPages(pageIds: List<String>) {
        val dao = BlazeDatabase.instance()?.storyPageDao ?: return
        dao.insertMany(pageIds.map { StoryPageStatus(pageId = it, storyId = "", isSynced = true) })
        // update may rerun its lambda when another update lands first, so the statuses can be read
        // from the database more than once.
        storiesByWidget.update { all -> all.mapValues { withReadState(it.value) } }
    }

    /**
     * Interactions are kept by the interaction store; stories hold nothing of them in memory.
     */
    fun syncInteractions(interactions: List<UserActivityInteraction>) = Unit

    /**
     * A page is read when its status is stored; a story is read when all its pages are, those that
     * ignore read state aside.
     */
    private fun withReadState(stories: List<StoryModel>): List<StoryModel> {
        val readPages = BlazeDatabase.instance()?.storyPageDao?.getAll().orEmpty().map { it.pageId }.toSet()
        return stories.mapIndexed { index, story ->
            story.pages.forEach { it.isRead = it.id in readPages }
            val counted = story.pages.filterNot { it.ignoreReadStatusForStory }
            // A story whose pages all ignore read state is never read. lastSeenPage is the first
            // unread page, or 0 when all are read: read, read, unread gives 2. serverIndex keeps
            // the order the response gave.
            story.copy(
                isRead = counted.isNotEmpty() && counted.all { it.isRead == true },
                lastSeenPage = story.pages.indexOfFirst { it.isRead != true }.coerceAtLeast(0),
                serverIndex = index,
            )
        }
    }
}
