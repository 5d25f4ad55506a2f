/*
 * Holds each moments widget's current data source and refresh setting, together with the moments
 * it shows. The settings tell a widget whether its kept moments can be reused. Each widget's
 * moments live in a state flow that starts out null, so observers wait for the first real list.
 * refreshDataSource fetches through MomentsRepository using the stored settings and emits the
 * result.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

/**
 * The moments widgets' data: each widget's settings (data source and refresh) and the moments it
 * shows, fetched through [MomentsRepository] and kept by widget id.
 */
internal object MomentsWidgetDataManager {
    /**
     * Widget id to its data source and refresh flag. This pair is compared as a whole by
     * canInjectItems.
     */
    private val settings = ConcurrentHashMap<String, Pair<BlazeDataSourceType, Boolean>>()
    /**
     * A null value means no list has been set yet; an empty list counts as set.
     */
    private val items = ConcurrentHashMap<String, MutableStateFlow<List<MomentsModel>?>>()

    /**
     * Creates the flow on first use, so reads and observers registered before any data arrives
     * share the same flow.
     */
    private fun itemsFlow(widgetId: String) = items.getOrPut(widgetId) { MutableStateFlow(null) }

    /**
     * Whether the widget's kept moments belong to these settings; if not, the settings are kept
     * for the next fetch and the widget has to fetch anew.
     */
    fun canInjectItems(widgetId: String, dataSource: BlazeDataSourceType, refreshEnabled: Boolean, entryId: String): Boolean {
        val current = dataSource to refreshEnabled
        // Settings are looked up by widgetId but the items by entryId. For example, the same
        // source with refresh turned from off to on returns false and stores the new pair.
        if (settings[widgetId] == current && itemsFlow(entryId).value != null) return true
        settings[widgetId] = current
        return false
    }

    /**
     * Returns an empty list while the flow is still null.
     */
    fun getItemsByEntryId(entryId: String): List<MomentsModel> = itemsFlow(entryId).value.orEmpty()

    /**
     * Observers receive nothing until setItemsByUniqueKey has run for this entry.
     */
    fun observeWidgetDataByEntryId(entryId: String): Flow<List<MomentsModel>> = itemsFlow(entryId).filterNotNull()

    fun setItemsByUniqueKey(widgetId: String, items: List<MomentsModel>) {
        itemsFlow(widgetId).value = items
    }

    /**
     * Fetches the widget's moments from its data source; a failed fetch gives the moments kept so far.
     */
    fun refreshDataSource(widgetId: String): Flow<List<MomentsModel>> = flow {
        // Without stored settings the flow completes without emitting anything.
        val dataSource = settings[widgetId]?.first ?: return@flow
        val result = MomentsRepository.fetchMomentsData(dataSource, widgetId, widgetId, doForceLoad = true, shouldFilterNonExistingDynamicCards = true)
        // The widget id doubles as source and broadcaster id. The fetch result is only emitted,
        // not written to the items flow.
        @Suppress("UNCHECKED_CAST")
        emit((result as? BlazeInternalRemoteSuccess<*>)?.value as? List<MomentsModel> ?: getItemsByEntryId(widgetId))
    }
}

/**
 * The states of a moments widget: loading, or the moments it shows.
 */
internal sealed class ResponseType : BlazeWidgetStateHandler() {
    /**
     * Shown while the widget's moments are still being fetched.
     */
    object Loading : ResponseType()
    data class Items(val items: List<MomentsModel>) : ResponseType()
}

/**
 * Returns the whole list when it is shorter than the limit; a negative limit makes take throw
 * IllegalArgumentException.
 */
internal fun List<MomentsModel>.getItems(maxDisplayItemsCount: Int) = take(maxDisplayItemsCount)

/**
 * The player data of a layout that embeds widgets, and the item its sticky player shows with it.
 */
internal object BlazeLayoutPlayerDataManager {
    // Starts out null until a layout sets its data.
    val layoutPlayerData = MutableStateFlow<Any?>(null)
    val stickyPlayerData = MutableStateFlow<Pair<Any, MomentsModel>?>(null)

    fun setStickyPlayerData(layoutPlayerData: Any, item: MomentsModel) {
        // The layout data and the item are replaced together, so observers never see one without
        // the other.
        stickyPlayerData.value = layoutPlayerData to item
    }
}
