/*
 * Inflates the stories fragment layout and collects its required children into a StoryPagerState.
 * If a child is not found, it fails with a NullPointerException that names the first missing id.
 * The caller controls attachment through attachToRoot. The companion's shared instance serves all
 * callers, since invoke keeps no state between calls.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.first_time_slide.ui.FirstTimeSlideCustomView

internal class StoriesLayoutInflater : (LayoutInflater, ViewGroup?, Boolean) -> StoryPagerState {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): StoryPagerState {
        // The layout is always inflated detached; it is attached below only when attachToRoot asks
        // for it.
        val root = inflater.inflate(R.layout.blaze_layout_fragment_stories, parent, false)
        if (attachToRoot) {
            // Throws a NullPointerException when attachToRoot is true but parent is null.
            parent!!.addView(root)
        }

        val blazeStoriesRoot = root as ConstraintLayout
        // Tracks the id being looked up so a missing child can be reported
        var missingId = R.id.blaze_player_container_mockup
        val blazePlayerContainerMockup = ViewBindings.findChildViewById<View>(root, missingId)
        if (blazePlayerContainerMockup != null) {
            missingId = R.id.blaze_storiesBlockUserInteraction
            val blazeStoriesBlockUserInteraction = ViewBindings.findChildViewById<View>(root, missingId)
            if (blazeStoriesBlockUserInteraction != null) {
                missingId = R.id.blaze_storiesFirstTimeSlide
                val blazeStoriesFirstTimeSlide = ViewBindings.findChildViewById<FirstTimeSlideCustomView>(root, missingId)
                if (blazeStoriesFirstTimeSlide != null) {
                    missingId = R.id.blaze_storiesViewPager
                    val blazeStoriesViewPager = ViewBindings.findChildViewById<ViewPager2>(root, missingId)
                    if (blazeStoriesViewPager != null) {
                        missingId = R.id.blaze_viewPagerCoordinatorLayoutContainer
                        val blazeViewPagerCoordinatorLayoutContainer = ViewBindings.findChildViewById<CoordinatorLayout>(root, missingId)
                        if (blazeViewPagerCoordinatorLayoutContainer != null) {
                            @Suppress("VariableNaming")
                            val _storyPagerState = StoryPagerState(blazeStoriesRoot, blazePlayerContainerMockup, blazeStoriesBlockUserInteraction, blazeStoriesFirstTimeSlide, blazeStoriesViewPager)

                            return _storyPagerState
                        }
                    }
                }
            }
        }
        // Example: if the view pager is absent, missingId was last set to blaze_storiesViewPager,
        // so the message names that id.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * A single shared inflater; the class has no fields, so one instance can be reused across
         * calls.
         */
        val instance: StoriesLayoutInflater = StoriesLayoutInflater()
    }
}
