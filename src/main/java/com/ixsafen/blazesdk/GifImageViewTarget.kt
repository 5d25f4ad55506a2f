/*
 * Glide target that puts each newly loaded GIF into an ImageView, calling the caller's action
 * first and then the pending ready action. Clearing the load stops the GIF, shows the placeholder
 * and drops the ready action, so later loads do not invoke it.
 */
package com.ixsafen.blazesdk

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

private class GifImageViewTarget(
    private val imageView: ImageView,
    private val onResourceReadyAction: () -> Unit,
) : CustomTarget<GifDrawable>() {
    private var readyAction: (() -> Unit)? = { mediaTriggeredToLive() }
    private var gifDrawable: GifDrawable? = null

    override fun onLoadCleared(placeholder: Drawable?) {
        gifDrawable?.stop()
        imageView.setImageDrawable(placeholder)
        readyAction = null
        gifDrawable = null
    }

    override fun onResourceReady(
        resource: GifDrawable,
        transition: Transition<in GifDrawable>?,
    ) {
        // Skips a drawable that is delivered again unchanged, so the actions run only once per
        // resource.
        if (gifDrawable != resource) {
            onResourceReadyAction()

            gifDrawable = resource

            imageView.setImageDrawable(gifDrawable)

            readyAction?.invoke()
        }
    }
}
