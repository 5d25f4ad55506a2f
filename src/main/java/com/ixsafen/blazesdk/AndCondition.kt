/*
 * Builds an "and" label expression from each item's value as produced by ItemValueExtractor, so
 * items with values a and b give "[and,a,b]" and an empty list gives "[and,]".
 */
package com.ixsafen.blazesdk

internal data class AndCondition(val items: List<LabelProvider>) : LabelProvider {
    override fun getValue() = StringBuilder("[and,")
        .append(
            items.joinToString(",", transform = ItemValueExtractor),
        )
        .append(']').toString()

    override fun toString() = "And(items=$items)"
}
