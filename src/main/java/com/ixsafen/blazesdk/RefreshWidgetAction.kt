/*
 * A function object that reloads the given story widget's data each time it is invoked.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget

internal class RefreshWidgetAction(private val widget: BlazeBaseStoryWidget) : () -> Unit {

    override fun invoke() {
        widget.reloadData()
    }
}
