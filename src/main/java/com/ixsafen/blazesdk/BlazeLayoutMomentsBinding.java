/*
 * Holds typed references to the views of the moments layout, so the fragment reads them as fields
 * instead of looking them up; the constructor only stores what it is given.
 */
package com.ixsafen.blazesdk;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.ixsafen.blazesdk.first_time_slide.ui.FirstTimeSlideCustomView;

/**
 * View binding for the moments player fragment's layout (blaze_layout_moments), made by
 * BlazeLayoutMomentsBindingInflater.
 */
public final class BlazeLayoutMomentsBinding implements ViewBinding {
    /**
     * Returned by getRoot, so this is the view that ActivityResultOwner.onCreateView hands back as
     * the fragment's view.
     */
    @NonNull public final ConstraintLayout rootView;
    /**
     * The two Guidelines have no size of their own; other views are positioned against them.
     */
    @NonNull public final Guideline blazeMomentFragmentSafeAreaBottom;
    @NonNull public final Guideline blazeMomentFragmentSafeAreaTop;
    @NonNull public final View blazeMomentsBlockUserInteraction;
    @NonNull public final ImageView blazeMomentsCloseButton;
    @NonNull public final FirstTimeSlideCustomView blazeMomentsFirstTimeSlide;
    @NonNull public final ImageView blazeMomentsSoundButton;
    /**
     * The pager of the moments; its pages come from the adapter set on it.
     */
    @NonNull public final ViewPager2 blazeMomentsViewPager;
    @NonNull public final View blazePlayerContainerMockup;

    /**
     * Arguments are stored as given, in the same order as the fields.
     */
    public BlazeLayoutMomentsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline blazeMomentFragmentSafeAreaBottom,
            @NonNull Guideline blazeMomentFragmentSafeAreaTop, @NonNull View blazeMomentsBlockUserInteraction,
            @NonNull ImageView blazeMomentsCloseButton, @NonNull FirstTimeSlideCustomView blazeMomentsFirstTimeSlide,
            @NonNull ImageView blazeMomentsSoundButton, @NonNull ViewPager2 blazeMomentsViewPager,
            @NonNull View blazePlayerContainerMockup) {
        this.rootView = rootView;
        this.blazeMomentFragmentSafeAreaBottom = blazeMomentFragmentSafeAreaBottom;
        this.blazeMomentFragmentSafeAreaTop = blazeMomentFragmentSafeAreaTop;
        this.blazeMomentsBlockUserInteraction = blazeMomentsBlockUserInteraction;
        this.blazeMomentsCloseButton = blazeMomentsCloseButton;
        this.blazeMomentsFirstTimeSlide = blazeMomentsFirstTimeSlide;
        this.blazeMomentsSoundButton = blazeMomentsSoundButton;
        this.blazeMomentsViewPager = blazeMomentsViewPager;
        this.blazePlayerContainerMockup = blazePlayerContainerMockup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Always the ConstraintLayout passed in, because the ViewBinding contract needs a non-null
        // root.
        return rootView;
    }
}
