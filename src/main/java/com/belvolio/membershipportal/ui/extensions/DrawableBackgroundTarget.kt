/*
 * A Glide target that shows the loaded drawable as the background of a RelativeLayout. Failed
 * loads and cleared requests leave the current background untouched.
 */
package com.belvolio.membershipportal.ui.extensions

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.RelativeLayout
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class DrawableBackgroundTarget(login: RelativeLayout) :
  CustomViewTarget<RelativeLayout, Drawable>(login) {
  override fun onLoadFailed(errorDrawable: Drawable?) {
  }

  override fun onResourceReady(
    resource: Drawable,
    transition: Transition<in Drawable>?
  ) {

    // Bitmap drawables are centred at their own size instead of being stretched, and other
    // drawable types are used as they are.
    when (resource) {
      is BitmapDrawable -> resource.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }

    view.background = resource
  }

  override fun onResourceCleared(placeholder: Drawable?) {
  }
}
