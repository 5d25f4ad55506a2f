/*
 * Inflates the moments player layout and binds its root plus eight required child views into a
 * BlazeLayoutMomentsBinding. invoke inflates without attaching, adds the root to the parent only
 * when asked, then passes the root to bind. bind looks up each child by ID in a fixed order and
 * stores the ID of the current lookup in a shared variable, so that the first missing view can be
 * reported by its resource name.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.first_time_slide.ui.FirstTimeSlideCustomView

internal object BlazeLayoutMomentsBindingInflater : Function3<LayoutInflater, ViewGroup, Boolean, BlazeLayoutMomentsBinding> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean,
  ): BlazeLayoutMomentsBinding {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind expects; attaching is then done by hand.
    val root = inflater.inflate(R.layout.blaze_layout_moments, parent, false)
    if (attachToParent) {
      parent.addView(root)
    }
    return bind(root)
  }

  public fun bind(rootView: View): BlazeLayoutMomentsBinding {
    var id: Int
    // Leaving this block means a required child view is missing; `id` then holds its ID
    run missingId@{
      id = R.id.blaze_momentFragmentSafeAreaBottom
      // The nullable cast throws ClassCastException if a view with this ID exists but is not a
      // Guideline; the same applies to each typed lookup below.
      val blaze_momentFragmentSafeAreaBottom: Guideline? = ViewBindings.findChildViewById(rootView, id) as Guideline?
      if (blaze_momentFragmentSafeAreaBottom == null) {
        // This returns only from the run lambda, not from bind, so control falls through to the
        // error path after the block with id still naming the view that was not found.
        return@missingId
      }
      id = R.id.blaze_momentFragmentSafeAreaTop
      val blaze_momentFragmentSafeAreaTop: Guideline? = ViewBindings.findChildViewById(rootView, id) as Guideline?
      if (blaze_momentFragmentSafeAreaTop == null) {
        return@missingId
      }
      id = R.id.blaze_momentsBlockUserInteraction
      val blaze_momentsBlockUserInteraction: View? = ViewBindings.findChildViewById(rootView, id)
      if (blaze_momentsBlockUserInteraction == null) {
        return@missingId
      }
      id = R.id.blaze_momentsCloseButton
      val blaze_momentsCloseButton: ImageView? = ViewBindings.findChildViewById(rootView, id) as
          ImageView?
      if (blaze_momentsCloseButton == null) {
        return@missingId
      }
      id = R.id.blaze_momentsFirstTimeSlide
      val blaze_momentsFirstTimeSlide: FirstTimeSlideCustomView? =
          ViewBindings.findChildViewById(rootView, id) as FirstTimeSlideCustomView?
      if (blaze_momentsFirstTimeSlide == null) {
        return@missingId
      }
      id = R.id.blaze_momentsSoundButton
      val blaze_momentsSoundButton: ImageView? = ViewBindings.findChildViewById(rootView, id) as
          ImageView?
      if (blaze_momentsSoundButton == null) {
        return@missingId
      }
      id = R.id.blaze_momentsViewPager
      val blaze_momentsViewPager: ViewPager2? = ViewBindings.findChildViewById(rootView, id) as
          ViewPager2?
      if (blaze_momentsViewPager == null) {
        return@missingId
      }
      id = R.id.blaze_player_container_mockup
      val blaze_player_container_mockup: View? = ViewBindings.findChildViewById(rootView, id)
      if (blaze_player_container_mockup == null) {
        return@missingId
      }
      // This is reached only when all eight lookups succeeded; the cast of rootView throws if the
      // layout root is not a ConstraintLayout.
      return BlazeLayoutMomentsBinding(
        rootView as ConstraintLayout,
        blaze_momentFragmentSafeAreaBottom,
        blaze_momentFragmentSafeAreaTop,
        blaze_momentsBlockUserInteraction,
        blaze_momentsCloseButton,
        blaze_momentsFirstTimeSlide,
        blaze_momentsSoundButton,
        blaze_momentsViewPager,
        blaze_player_container_mockup
      )
    }
    // getResourceName turns the numeric ID into package:type/entry form, so a missing pager gives
    // "Missing required view with ID: <package>:id/blaze_momentsViewPager".
    val missingId: String = rootView.getResources().getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
  }
}
