/*
 * Builds a deferred action that sets a story widget's player style.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle

private fun SetPlayerStyleAction(
    widget: BlazeBaseStoryWidget,
    playerStyle: BlazeStoryPlayerStyle
): () -> Unit =
    {
        widget.viewModel.playerStyle = playerStyle.blazeDeepCopy()
    }
