/*
 * Looks up every view of one story page by id when bind is called, and keeps them in final fields
 * so later code reads them without searching again. All lookups go through find, so a page layout
 * that lacks any of these ids fails inside bind with that id's resource name instead of leaving a
 * null field. The previous and next tap areas can each be reached under two field names that refer
 * to one view.
 */
package com.ixsafen.blazesdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;

/**
 * View binding for a story page of the story player (blaze_layout_item_story).
 */
public final class StoryPlayerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout constraintLayout;
    @NonNull public final Guideline guidelineStart;
    @NonNull public final Guideline guidelineTop;
    @NonNull public final Guideline previewGuideline;
    @NonNull public final FrameLayout playerContainer;
    @NonNull public final ImageView blazePreviewImage;
    @NonNull public final ProgressBar blazeStoriesProgressbar;
    @NonNull public final View blazeStoryHeaderGradient;
    @NonNull public final ConstraintLayout blazeStoryHeader;
    @NonNull public final StorySegmentedProgressBar progressBar;
    @NonNull public final LinearLayout blazeStoryTitleAndChipContainer;
    @NonNull public final TextView blazeStoryLiveChip;
    @NonNull public final TextView blazeStoryTitle;
    @NonNull public final ImageView blazeStoryClose;
    @NonNull public final ImageView blazeStoryMute;
    @NonNull public final ImageView blazeStoryShare;
    @NonNull public final BlazeTextWithIconButton blazeStoryCta;
    @NonNull public final FrameLayout adBannerViewContainer;
    @NonNull public final View blazeStoryPrevArea;
    @NonNull public final View blazeStoryNextArea;
    @NonNull public final View prevTapArea;
    @NonNull public final View nextTapArea;

    private StoryPlayerBinding(@NonNull View root) {
        // The root must be the page's ConstraintLayout; any other root type makes bind throw
        // ClassCastException.
        rootView = (ConstraintLayout) root;
        constraintLayout = find(root, R.id.blaze_storyInteractionLayout);
        guidelineStart = find(root, R.id.blaze_storyGuidelineStart);
        guidelineTop = find(root, R.id.blaze_storyGuidelineTop);
        previewGuideline = find(root, R.id.blaze_storyPreviewGuideline);
        playerContainer = find(root, R.id.blaze_storyPlayerContainer);
        blazePreviewImage = find(root, R.id.blaze_previewImage);
        blazeStoriesProgressbar = find(root, R.id.blaze_storiesProgressbar);
        blazeStoryHeaderGradient = find(root, R.id.blaze_storyHeaderGradient);
        blazeStoryHeader = find(root, R.id.blaze_storyHeader);
        progressBar = find(root, R.id.blaze_storyProgressBar);
        blazeStoryTitleAndChipContainer = find(root, R.id.blaze_storyTitleAndChipContainer);
        blazeStoryLiveChip = find(root, R.id.blaze_storyLiveChip);
        blazeStoryTitle = find(root, R.id.blaze_storyTitle);
        blazeStoryClose = find(root, R.id.blaze_storyClose);
        blazeStoryMute = find(root, R.id.blaze_storyMute);
        blazeStoryShare = find(root, R.id.blaze_storyShare);
        blazeStoryCta = find(root, R.id.blaze_storyCta);
        adBannerViewContainer = find(root, R.id.blaze_adBannerViewContainer);
        prevTapArea = find(root, R.id.blaze_storyPrevTapArea);
        nextTapArea = find(root, R.id.blaze_storyNextTapArea);
        // These are aliases, not copies: blazeStoryPrevArea is the same view as prevTapArea, so a
        // click listener set through one name replaces one set through the other.
        blazeStoryPrevArea = prevTapArea;
        blazeStoryNextArea = nextTapArea;
    }

    /**
     * The view type comes from the field being assigned, so a view of another class throws
     * ClassCastException at that assignment in the constructor, not here.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The id is named by its resource name, so the failure points at the layout entry that
            // is absent.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * This is the only way to build the binding; it binds a page view that is already inflated and
     * inflates nothing itself.
     */
    @NonNull
    public static StoryPlayerBinding bind(@NonNull View rootView) {
        return new StoryPlayerBinding(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
