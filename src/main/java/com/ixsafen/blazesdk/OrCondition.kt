/*
 * Groups label providers under an OR; extracted values a and b render as "[or,a,b]".
 */
package com.ixsafen.blazesdk

internal data class OrCondition(
    val items: List<LabelProvider>
) : LabelProvider {
    override fun getValue(): String = items.joinToString(prefix = "[or,", postfix = "]", separator = ",", transform = ItemValueExtractor)
    override fun toString(): String = "Or(items=$items)"
}
