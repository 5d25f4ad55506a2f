/*
 * Trims names, keeping null as null, and shortens long ones for display.
 */
package com.belvolio.tracking.converters

import org.apache.commons.lang3.StringUtils

internal object NameFormatter {
    /**
     * A 20-character name keeps its first 13 characters followed by "...", giving 16 in all.
     */
    private const val MAX_NAME_LENGTH = 16

    fun format(value: String?): String? = value?.trim()

    /**
     * Long names end in an ellipsis, so they fit the player rows.
     */
    fun abbreviate(name: String): String = StringUtils.abbreviate(name, MAX_NAME_LENGTH)
}
