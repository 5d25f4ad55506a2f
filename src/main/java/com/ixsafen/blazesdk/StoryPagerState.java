/*
 * Groups the views of the story player's layout as final public fields so the presenter reaches
 * them directly; getRoot hands back the root layout, which is the view the fragment shows.
 */
package com.ixsafen.blazesdk;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.ixsafen.blazesdk.first_time_slide.ui.FirstTimeSlideCustomView;

/**
 * View binding for the story player fragment's layout (blaze_layout_fragment_stories), made by
 * StoriesLayoutInflater.
 */
public final class StoryPagerState implements ViewBinding {
    @NonNull public final ConstraintLayout blazeStoriesRoot;
    @NonNull public final View blazePlayerContainerMockup;
    @NonNull public final View blazeStoriesBlockUserInteraction;
    @NonNull public final FirstTimeSlideCustomView blazeStoriesFirstTimeSlide;
    /**
     * The pager that the presenter registers its page change callback on, and whose currentItem it
     * reads when binding a ready playable.
     */
    @NonNull public final ViewPager2 blazeStoriesViewPager;

    /**
     * Only stores what it is given; it looks nothing up and checks nothing, so the inflater must
     * pass each view from the same inflated layout.
     */
    public StoryPagerState(@NonNull ConstraintLayout blazeStoriesRoot, @NonNull View blazePlayerContainerMockup,
            @NonNull View blazeStoriesBlockUserInteraction, @NonNull FirstTimeSlideCustomView blazeStoriesFirstTimeSlide,
            @NonNull ViewPager2 blazeStoriesViewPager) {
        this.blazeStoriesRoot = blazeStoriesRoot;
        this.blazePlayerContainerMockup = blazePlayerContainerMockup;
        this.blazeStoriesBlockUserInteraction = blazeStoriesBlockUserInteraction;
        this.blazeStoriesFirstTimeSlide = blazeStoriesFirstTimeSlide;
        this.blazeStoriesViewPager = blazeStoriesViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return blazeStoriesRoot;
    }
}
