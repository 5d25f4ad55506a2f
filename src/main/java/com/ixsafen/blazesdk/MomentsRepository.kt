/*
 * Keeps each entry's moments, whether a widget's or a player data source's, in one in-memory map
 * keyed by entry id, and publishes them to the player through a single shared state flow.
 * fetchMomentsData fills the map, either from a still-valid copy or from the content service.
 * publish then hands an entry's list to the player, and clearAll resets the flow to loading. Like
 * and view changes go to the database and are also applied to every kept copy of the moment,
 * across all entries.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivityInteraction
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * The moments of each entry (a widget or a player's data source): fetched from the content service,
 * kept in memory by entry id, with like state from the stored statuses; the moments player reads its
 * entry's moments from [streamState].
 */
internal object MomentsRepository {
    /**
     * Entry id to its fetched moments. markViewed swaps elements inside these lists, so they must
     * stay mutable.
     */
    val momentsCacheMap = ConcurrentHashMap<String, MutableList<MomentsModel>>()
    /**
     * One flow is shared by all players, so publish and clearAll from different entries overwrite
     * each other's state.
     */
    val streamState = MutableStateFlow<BlazeOperationResult<MomentsStreamData>>(BlazeOperationResult.LoadingState)

    val instance get() = this

    /**
     * Fetches the moments of [dataSource] and keeps them under [sourceId]; an empty or failed answer
     * keeps nothing.
     */
    suspend fun fetchMomentsData(
        dataSource: BlazeDataSourceType,
        sourceId: String,
        broadcasterId: String,
        doForceLoad: Boolean,
        shouldFilterNonExistingDynamicCards: Boolean,
    ): Any? {
        val cached = momentsCacheMap[sourceId]
        // Reuses the kept list only if it is non-empty and no moment's assets have expired. For
        // example, a moment whose assetsExpiryTime lies one second in the past forces a refetch of
        // the whole list.
        if (!doForceLoad && !cached.isNullOrEmpty() && cached.none { it.assetsExpiryTime?.before(Date()) == true }) {
            return BlazeInternalRemoteSuccess(cached.toList())
        }
        // Each data source kind maps to its own request, and all of them run under the same
        // safeApiCall wrapper.
        val result = SafeApiCall.safeApiCall {
            when (dataSource) {
                is BlazeDataSourceType.Labels -> MomentsByLabelCall(dataSource).fetch()
                is BlazeDataSourceType.Ids -> ApiServiceFactory.blazeApi?.getMomentsByIds(
                    apiKey = BlazeSDK.apiKey,
                    orderType = dataSource.orderType?.value,
                    momentsIds = dataSource.stringRepresentation,
                )
                is BlazeDataSourceType.Recommendations -> TrendingMomentsRequest(dataSource.type)()
            }
        }
        // A failure that is not an ErrorResultBase is reported as UnknownErrorRemote, and the
        // previously kept list is left untouched.
        if (result !is BlazeInternalRemoteSuccess<*>) return result as? ErrorResultBase ?: UnknownErrorRemote()
        val response = result.value as MomentsResponse
        // The mapping reads each moment's like state from the database; the stored views give its read state.
        val viewed = withContext(Dispatchers.IO) { BlazeDatabase.instance()?.momentsViewedDao?.getAll().orEmpty().map { (it as MomentViewed).momentId } }
        // The mapper's result is cast unchecked and is expected to hold MomentsModel items.
        @Suppress("UNCHECKED_CAST")
        val moments = withContext(Dispatchers.IO) { MomentsModelMapper.invoke(response.result, response.defaultAdsInfo) as List<MomentsModel> }
            .filter { !shouldFilterNonExistingDynamicCards || it.id.isNotEmpty() }
            .onEachIndexed { index, moment ->
                moment.assetsExpiryTime = response.assetsExpiryTime
                // The index is counted after the filter. If the second of three moments is
                // dropped, the third moment gets index 1.
                moment.serverIndex = index
                // viewed is a list, so each lookup scans it in full.
                moment.isRead = moment.id in viewed
            }
        // Only a successful answer replaces the entry's list; an empty successful answer stores an
        // empty list.
        momentsCacheMap[sourceId] = moments.toMutableList()
        return BlazeInternalRemoteSuccess(moments)
    }

    /**
     * Hands the player the moments kept under [entryId].
     */
    fun publish(entryId: String, adsConfigType: BlazeMomentsAdsConfigType) {
        // An unknown entry publishes an empty DataState rather than keeping the loading state.
        val moments = momentsCacheMap[entryId].orEmpty()
        streamState.value = BlazeOperationResult.DataState(MomentsStreamData(moments.toGridItems(), adsConfigType))
    }

    /** Ends a player's session: the next player waits for its own moments; [keepMoments] keeps the entry's (a widget's). */
    fun clearAll(entryId: String, keepMoments: Boolean = false) {
        if (!keepMoments) momentsCacheMap.remove(entryId)
        streamState.value = BlazeOperationResult.LoadingState
    }

    /**
     * Stores the like, updates the kept copies and tells the content service.
     */
    suspend fun updateLike(entryId: String?, momentId: String, isLiked: Boolean): Any? {
        withContext(Dispatchers.IO) {
            BlazeDatabase.instance()?.momentsLikedDao?.run {
                // When insert returns -1, the status row is treated as already present and its
                // liked value is updated instead.
                if (insert(MomentLikedStatus(momentId, isLiked)) == -1L) updateLiked(momentId, isLiked)
            }
        }
        // Every entry that holds the moment is changed in place, not just the entry given.
        momentsCacheMap.values.flatten().filter { it.id == momentId }.forEach { it.isLiked = isLiked }
        // The local like stays even if this call fails; only the call's result is returned.
        return SafeApiCall.safeApiCall(delayBeforeCall = false) { UpdateMomentLikeCall(momentId, isLiked).execute() }
    }

    /**
     * Records the moment as viewed, to be synced with the user's activity, and shows it read in the widgets that keep
     * it (as read copies, which their lists tell from the unread ones); off the main thread.
     */
    fun markViewed(momentId: String) {
        // Stored as unsynced so that it is picked up by the user activity sync later.
        BlazeDatabase.instance()?.momentsViewedDao?.insert(MomentViewed(momentId, isSynced = false))
        momentsCacheMap.filterValues { moments -> moments.any { it.id == momentId } }.forEach { (entryId, moments) ->
            moments.replaceAll { if (it.id == momentId) it.copy(isRead = true) else it }
            // Passing a fresh list makes the widget's state flow see a changed value and re-emit
            // it.
            MomentsWidgetDataManager.setItemsByUniqueKey(entryId, moments.toList())
        }
    }

    /**
     * Stores the moments as viewed and synced, as the user activity service reports them.
     */
    fun markViewedMoments(momentIds: List<String>) {
        BlazeDatabase.instance()?.momentsViewedDao?.insertMany(momentIds.map { MomentViewed(it, isSynced = true) })
        // Changes the kept copies in place without pushing them to the widgets, unlike markViewed.
        momentsCacheMap.values.flatten().filter { it.id in momentIds }.forEach { it.isRead = true }
    }

    /**
     * Updates the kept copies' like state; with [notifyServer], stores the like and tells the content service too.
     */
    suspend fun updateLiked(entryId: String?, momentId: String, isLiked: Boolean, notifyServer: Boolean) {
        // The server path also updates the kept copies, through updateLike.
        if (notifyServer) updateLike(entryId, momentId, isLiked)
        else momentsCacheMap.values.flatten().filter { it.id == momentId }.forEach { it.isLiked = isLiked }
    }

    /**
     * Interactions are kept by the interaction store; moments hold nothing of them in memory.
     */
    fun syncInteractions(interactions: List<UserActivityInteraction>) = Unit
}

/**
 * Another name for the same repository object.
 */
internal typealias MomentsFeatureRegistry = MomentsRepository

/**
 * Another name for the same repository object.
 */
internal typealias MomentsLikedStateUpdater = MomentsRepository

/** A player's playlist as the repository hands it on. */
internal data class MomentsStreamData(val items: List<BlazePlayableItem>, val adsConfigType: BlazeMomentsAdsConfigType)

/** The state of a load: loading, its data, or its error. */
internal sealed class BlazeOperationResult<out T> {
    /**
     * Typed with Nothing, so the one object fits a result of any data type.
     */
    object LoadingState : BlazeOperationResult<Nothing>()
    data class DataState<T>(val data: T) : BlazeOperationResult<T>()
    data class ErrorState(val exception: ErrorResultBase) : BlazeOperationResult<Nothing>()
}
