package com.ixsafen.blazesdk

internal class SortedItemInserter(
    private val target: MomentsPlayerViewModel,
    private val item: BlazePlayableItem
) : (BlazePlayableItem?) -> Unit {
    /**
     * A null item is ignored; otherwise it is tracked before placement is decided.
     */
    override fun invoke(g: BlazePlayableItem?) {
        if (g == null) return

        target.trackItem(g)
        val currentList = target.items.toMutableList()
        val targetIndex = item.indexInArray

        // Insert before the first item with a higher indexInArray, or at the end
        val insertAt = currentList.indexOfFirst { it.indexInArray > targetIndex }
            .let { if (it >= 0) it else currentList.size }

        // Slots at or before the furthest played index are never inserted, so the list behind the
        // viewer stays unchanged; only ad content is cached instead.
        if (target.maxPlayedIndex >= insertAt) {
            // Already passed this slot → store in cache for the ad lookup key
            val adModel = (g.type as? PlayableItemType.AdContent)?.model
            if (adModel != null) {
                // Cache key is the fixed 123456 here, unlike the group-based key used for stories.
                ServiceLocator.eventRepository.cacheCustomNativeAd(itemId = 123456, adModel = adModel)
            }
        } else {
            currentList.add(insertAt, g)
            target.items = currentList
        }
    }
}
