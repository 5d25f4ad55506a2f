/*
 * Declares the widget state type, the state that carries collected items, and the equality test
 * used to drop repeated states.
 */
package com.ixsafen.blazesdk

/**
 * What a widget shows: nothing yet, loading, its items or an error.
 */
abstract class BlazeWidgetStateHandler

/**
 * The widget's items as the repository hands them on, before the display limit is applied.
 */
internal data class Collected(val items: List<Any>, val maxDisplayItemsCount: Int?) : BlazeWidgetStateHandler()

/**
 * Lets a new state through unless it equals the last one.
 */
internal class ChangeFilter : (BlazeWidgetStateHandler?, BlazeWidgetStateHandler?) -> Boolean {
    /**
     * Returning true means the states are equal and the new one is skipped; two nulls also count
     * as equal.
     */
    override fun invoke(old: BlazeWidgetStateHandler?, new: BlazeWidgetStateHandler?) = old == new
}
