/*
 * Models rows of a stats list in two kinds, a list of per-shift detail items or one named key
 * value. Each kind answers two questions about another row: isSameItem tells whether both stand
 * for the same row, and hasSameContents tells whether that row's shown values also match. A row of
 * the other kind is never the same item. equals and hashCode compare the stored data directly.
 */
package com.belvolio.tracking.models

sealed class ItemStats {
    abstract fun isSameItem(other: ItemStats): Boolean
    abstract fun hasSameContents(other: ItemStats): Boolean

    class DetailItemsStats : ItemStats() {
        /**
         * Starts as null and must be set before isSameItem or hasSameContents is called, since
         * both use !! and throw on null.
         */
        var detailsItems: List<PlayerTrackDetailsItem>? = null

        /**
         * Pairs the two lists with zip, which stops at the shorter one. Only those pairs have to
         * share a shiftIndex, so two empty lists match.
         */
        override fun isSameItem(other: ItemStats): Boolean = when {
            other !is DetailItemsStats -> false
            else -> other.detailsItems!!.zip(detailsItems!!)
                    .all { (other, current) ->
                        other.shiftIndex == current.shiftIndex
                    }
        }

        /**
         * Uses the same zip pairing as isSameItem, and each pair must also match in energy, attack
         * time and defence time.
         */
        override fun hasSameContents(other: ItemStats): Boolean = when {
            other !is DetailItemsStats -> false
            else -> other.detailsItems!!.zip(detailsItems!!)
                    .all { (other, current) ->
                        other.shiftIndex == current.shiftIndex
                                && other.energyLevel == current.energyLevel
                                && other.attackTime == current.attackTime
                                && other.defenceTime == current.defenceTime
                    }
        }

        /**
         * Unlike the zip checks, list equality needs equal lengths, and two null lists count as
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else other is DetailItemsStats && detailsItems == other.detailsItems
        }

        override fun hashCode(): Int {
            return detailsItems?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "DetailItemsStats(detailsItems=$detailsItems)"
        }
    }

    class KeyItemStats(
        val itemNameResId: Int,
        val itemValue: String,
        val itemUnitResId: Int?
    ) : ItemStats() {
        /**
         * Only the name resource identifies the row, so a changed value still counts as the same
         * item.
         */
        override fun isSameItem(other: ItemStats): Boolean = when {
            other !is KeyItemStats -> false

            else -> itemNameResId == other.itemNameResId
        }

        /**
         * The value and the nullable unit resource must also match.
         */
        override fun hasSameContents(other: ItemStats): Boolean = when {
            other !is KeyItemStats -> false

            else -> other.itemNameResId == itemNameResId
                    && other.itemValue == itemValue
                    && other.itemUnitResId == itemUnitResId
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else other is KeyItemStats && itemNameResId == other.itemNameResId
                    && itemValue == other.itemValue
                    && itemUnitResId == other.itemUnitResId
        }

        override fun hashCode(): Int {
            var result = itemNameResId.hashCode()
            result = 31 * result + itemValue.hashCode()
            // A null unit adds 0.
            result = 31 * result + (itemUnitResId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "KeyItemStats(" +
                    "itemNameResId=$itemNameResId, " +
                    "itemValue=$itemValue, " +
                    "itemUnitResId=$itemUnitResId" +
                    ")"
        }
    }
}
