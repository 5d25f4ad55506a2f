/*
 * Posts the index stored under the owner's widget id, or null if there is none.
 */
package com.ixsafen.blazesdk

internal class LastViewedItemIndexLookup(
    private val entries: HashMap<String, Int>,
    private val owner: LastViewedItemViewModel
) {

    suspend fun lookup() {
        val entry = entries.entries.firstOrNull { it.key == owner.widgetId }
        owner.lastViewedItemIndex.postValue(entry?.value)
    }
}
