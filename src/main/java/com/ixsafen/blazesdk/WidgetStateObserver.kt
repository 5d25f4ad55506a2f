/*
 * Applies each observed state to the widget and tags its RecyclerView with the prefix plus a
 * loading, loaded or error suffix. DefaultState changes nothing and leaves the old tag.
 */
package com.ixsafen.blazesdk

import androidx.lifecycle.Observer
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

internal class WidgetStateObserver(
    private val widget: BlazeBaseWidget,
) : Observer<DefaultsBase> {
    override fun onChanged(state: DefaultsBase) {
        when (state) {
            is DefaultState -> {
                // Do nothing
            }

            is DefaultEmptyState -> {
                widget.c()
                widget.widgetRecyclerView.tag =
                    "${widget.accessibilityIdentifierPrefix}_loading_list"
            }

            is Loaded -> {
                // toMutableList hands the widget a new list rather than the state's own items.
                widget.a(state.items.toMutableList())
                widget.widgetRecyclerView.tag =
                    "${widget.accessibilityIdentifierPrefix}_loaded_list"
            }

            is ErrorState -> {
                widget.a(state.error)
                widget.widgetRecyclerView.tag = "${widget.accessibilityIdentifierPrefix}_error_list"
            }
        }
    }
}
