package com.ixsafen.blazesdk

internal data class AndCondition(val items: List<LabelProvider>) : LabelProvider {
    /**
     * Builds a label such as "[and,a,b]" from the item labels joined by commas.
     */
    override fun label() = StringBuilder("[and,")
        .append(
            items.joinToString(",", transform = ItemFormatter.instance),
        )
        .append(']').toString()

    override fun toString() = "And(items=$items)"
}
