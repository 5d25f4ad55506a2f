/*
 * Holds the first-time slide's root layout and its four child views, so callers can reach them
 * without looking them up. The class stores the views it is given and never inflates or finds
 * views itself.
 */
package com.ixsafen.blazesdk;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;

/**
 * View binding for the players' first-time slide (blaze_layout_fragment_first_time_slide), made by
 * FirstTimeSlideInflater.
 */
public final class FirstTimeSlideBinding implements ViewBinding {
    /**
     * The layout's root, which getRoot returns and callers attach when showing the slide.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final BlazeTextWithIconButton blazeFirstTimeSlideCtaButton;
    /**
     * The list that shows the slide's items; nothing in this class sets its adapter or layout
     * manager.
     */
    @NonNull public final RecyclerView blazeFirstTimeSlideItemsRV;
    @NonNull public final BlazeTextView blazeFirstTimeSlideMainTitle;
    @NonNull public final BlazeTextView blazeFirstTimeSlideSubTitle;

    public FirstTimeSlideBinding(@NonNull ConstraintLayout rootView, @NonNull BlazeTextWithIconButton blazeFirstTimeSlideCtaButton,
            @NonNull RecyclerView blazeFirstTimeSlideItemsRV, @NonNull BlazeTextView blazeFirstTimeSlideMainTitle,
            @NonNull BlazeTextView blazeFirstTimeSlideSubTitle) {
        this.rootView = rootView;
        this.blazeFirstTimeSlideCtaButton = blazeFirstTimeSlideCtaButton;
        this.blazeFirstTimeSlideItemsRV = blazeFirstTimeSlideItemsRV;
        this.blazeFirstTimeSlideMainTitle = blazeFirstTimeSlideMainTitle;
        this.blazeFirstTimeSlideSubTitle = blazeFirstTimeSlideSubTitle;
    }

    /**
     * Returns the stored root, the same object every time.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
