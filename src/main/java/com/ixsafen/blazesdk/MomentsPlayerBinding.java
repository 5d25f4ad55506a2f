package com.ixsafen.blazesdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.core.ui.BlazeExpandableAndScrollableTextView;
import com.ixsafen.blazesdk.custom_views.BlazeShadingEdgeLayout;
import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;
import com.ixsafen.blazesdk.features.moments.players.ui.seekbar.BlazeDefaultTimeBar;

/**
 * View binding for the moments player layout. The root layout is also stored as contentLayout, so
 * both fields refer to the same view.
 */
public final class MomentsPlayerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView previewImage;
    public final BlazeExpandableAndScrollableTextView bodyTextView;
    public final BlazeShadingEdgeLayout bodyTextShadingContainer;
    public final BlazeTextView chipView;
    public final ConstraintLayout interactionContainer;
    public final Guideline interactionHorizontalGuideline;
    public final Guideline interactionVerticalGuideline;
    public final Barrier footerBarrier;
    public final View footerGradient;
    public final View headerGradient;
    public final BlazeTextWithIconButton ctaButton;
    public final BlazeTextView headingTextView;
    public final LinearLayout iconsContainer;
    public final ImageView likeButton;
    public final BlazeTextView likesCountView;
    public final ImageView playPauseButton;
    public final ProgressBar progressBar;
    public final BlazeDefaultTimeBar seekBar;
    public final ImageView shareButton;
    public final FrameLayout playerContainer;
    public final Guideline safeAreaBottomGuideline;
    public final Guideline safeAreaTopGuideline;

    public MomentsPlayerBinding(ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3,
            Guideline guideline,
            Guideline guideline2,
            Barrier barrier,
            View view,
            View view2,
            Guideline guideline3,
            Guideline guideline4,
            BlazeExpandableAndScrollableTextView blazeExpandableAndScrollableTextView,
            BlazeShadingEdgeLayout blazeShadingEdgeLayout,
            BlazeTextView blazeTextView,
            BlazeTextWithIconButton blazeTextWithIconButton,
            BlazeTextView blazeTextView2,
            LinearLayout linearLayout,
            ImageView imageView,
            BlazeTextView blazeTextView3,
            ImageView imageView2,
            ProgressBar progressBar,
            BlazeDefaultTimeBar blazeDefaultTimeBar,
            ImageView imageView3,
            FrameLayout frameLayout,
            ImageView imageView4) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.interactionContainer = constraintLayout3;
        this.interactionHorizontalGuideline = guideline;
        this.interactionVerticalGuideline = guideline2;
        this.footerBarrier = barrier;
        this.footerGradient = view;
        this.headerGradient = view2;
        this.safeAreaBottomGuideline = guideline3;
        this.safeAreaTopGuideline = guideline4;
        this.bodyTextView = blazeExpandableAndScrollableTextView;
        this.bodyTextShadingContainer = blazeShadingEdgeLayout;
        this.chipView = blazeTextView;
        this.ctaButton = blazeTextWithIconButton;
        this.headingTextView = blazeTextView2;
        this.iconsContainer = linearLayout;
        this.likeButton = imageView;
        this.likesCountView = blazeTextView3;
        this.playPauseButton = imageView2;
        this.progressBar = progressBar;
        this.seekBar = blazeDefaultTimeBar;
        this.shareButton = imageView3;
        this.playerContainer = frameLayout;
        this.previewImage = imageView4;
    }

    /**
     * Looks up every required child by id, checking them in layout order. i10 always holds the id
     * currently being checked, so the error names the first one that is missing.
     */
    public static MomentsPlayerBinding bind(View view) {
        int i10 = R.id.blaze_extraSpaceBelowMomentHeaderBarrier;
        // These spacers and barriers are only checked for presence and are not kept in the
        // binding.
        if (((Space) ViewBindings.findChildViewById(view, R.id.blaze_extraSpaceBelowMomentHeaderBarrier)) != null) {
            // The root view itself must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i10 = R.id.blaze_heading_text_space_top_for_barrier;
            if (((Space) ViewBindings.findChildViewById(view, R.id.blaze_heading_text_space_top_for_barrier)) != null) {
                i10 = R.id.blaze_icons_space_top_for_barrier;
                if (((Space) ViewBindings.findChildViewById(view, R.id.blaze_icons_space_top_for_barrier)) != null) {
                    i10 = R.id.blaze_interactionContainer;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.blaze_interactionContainer);
                    if (constraintLayout2 != null) {
                        i10 = R.id.blaze_interaction_horizontal_guideline;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.blaze_interaction_horizontal_guideline);
                        if (guideline != null) {
                            i10 = R.id.blaze_interaction_vertical_guideline;
                            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.blaze_interaction_vertical_guideline);
                            if (guideline2 != null) {
                                i10 = R.id.blaze_momentFooterBarrier;
                                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.blaze_momentFooterBarrier);
                                if (barrier != null) {
                                    i10 = R.id.blaze_momentFooterGradient;
                                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.blaze_momentFooterGradient);
                                    if (findChildViewById != null) {
                                        i10 = R.id.blaze_momentHeaderBarrier;
                                        // The header barrier must exist, but only the footer
                                        // barrier is kept.
                                        if (((Barrier) ViewBindings.findChildViewById(view, R.id.blaze_momentHeaderBarrier)) != null) {
                                            i10 = R.id.blaze_momentHeaderGradient;
                                            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.blaze_momentHeaderGradient);
                                            if (findChildViewById2 != null) {
                                                i10 = R.id.blaze_momentHolderSafeAreaBottom;
                                                Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.blaze_momentHolderSafeAreaBottom);
                                                if (guideline3 != null) {
                                                    i10 = R.id.blaze_momentHolderSafeAreaTop;
                                                    Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, R.id.blaze_momentHolderSafeAreaTop);
                                                    if (guideline4 != null) {
                                                        i10 = R.id.blaze_momentsBodyTextView;
                                                        BlazeExpandableAndScrollableTextView blazeExpandableAndScrollableTextView = (BlazeExpandableAndScrollableTextView) ViewBindings.findChildViewById(view, R.id.blaze_momentsBodyTextView);
                                                        if (blazeExpandableAndScrollableTextView != null) {
                                                            i10 = R.id.blaze_momentsBodyTextViewShadingContainer;
                                                            BlazeShadingEdgeLayout blazeShadingEdgeLayout = (BlazeShadingEdgeLayout) ViewBindings.findChildViewById(view, R.id.blaze_momentsBodyTextViewShadingContainer);
                                                            if (blazeShadingEdgeLayout != null) {
                                                                i10 = R.id.blaze_momentsChip;
                                                                BlazeTextView blazeTextView = (BlazeTextView) ViewBindings.findChildViewById(view, R.id.blaze_momentsChip);
                                                                if (blazeTextView != null) {
                                                                    i10 = R.id.blaze_momentsCollectionTitle;
                                                                    // The collection title is required by the layout but
                                                                    // is not stored.
                                                                    if (((BlazeTextView) ViewBindings.findChildViewById(view, R.id.blaze_momentsCollectionTitle)) != null) {
                                                                        i10 = R.id.blaze_momentsCta;
                                                                        BlazeTextWithIconButton blazeTextWithIconButton = (BlazeTextWithIconButton) ViewBindings.findChildViewById(view, R.id.blaze_momentsCta);
                                                                        if (blazeTextWithIconButton != null) {
                                                                            i10 = R.id.blaze_momentsHeadingTextView;
                                                                            BlazeTextView blazeTextView2 = (BlazeTextView) ViewBindings.findChildViewById(view, R.id.blaze_momentsHeadingTextView);
                                                                            if (blazeTextView2 != null) {
                                                                                i10 = R.id.blaze_momentsIconsContainer;
                                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blaze_momentsIconsContainer);
                                                                                if (linearLayout != null) {
                                                                                    i10 = R.id.blaze_momentsLikeButton;
                                                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.blaze_momentsLikeButton);
                                                                                    if (imageView != null) {
                                                                                        i10 = R.id.blaze_momentsLikesCount;
                                                                                        BlazeTextView blazeTextView3 = (BlazeTextView) ViewBindings.findChildViewById(view, R.id.blaze_momentsLikesCount);
                                                                                        if (blazeTextView3 != null) {
                                                                                            i10 = R.id.blaze_momentsPlayPause;
                                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.blaze_momentsPlayPause);
                                                                                            if (imageView2 != null) {
                                                                                                i10 = R.id.blaze_momentsProgressbar;
                                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.blaze_momentsProgressbar);
                                                                                                if (progressBar != null) {
                                                                                                    i10 = R.id.blaze_momentsSeekBar;
                                                                                                    BlazeDefaultTimeBar blazeDefaultTimeBar = (BlazeDefaultTimeBar) ViewBindings.findChildViewById(view, R.id.blaze_momentsSeekBar);
                                                                                                    if (blazeDefaultTimeBar != null) {
                                                                                                        i10 = R.id.blaze_momentsShareButton;
                                                                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.blaze_momentsShareButton);
                                                                                                        if (imageView3 != null) {
                                                                                                            i10 = R.id.blaze_player_container;
                                                                                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.blaze_player_container);
                                                                                                            if (frameLayout != null) {
                                                                                                                i10 = R.id.blaze_preview_image;
                                                                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.blaze_preview_image);
                                                                                                                if (imageView4 != null) {
                                                                                                                    // The root is passed twice, once as the root and
                                                                                                                    // once as the content layout. The remaining
                                                                                                                    // arguments must follow the constructor's parameter
                                                                                                                    // order, because many share the same type.
                                                                                                                    return new MomentsPlayerBinding(constraintLayout, constraintLayout, constraintLayout2, guideline, guideline2, barrier, findChildViewById, findChildViewById2, guideline3, guideline4, blazeExpandableAndScrollableTextView, blazeShadingEdgeLayout, blazeTextView, blazeTextWithIconButton, blazeTextView2, linearLayout, imageView, blazeTextView3, imageView2, progressBar, blazeDefaultTimeBar, imageView3, frameLayout, imageView4);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The exception names the resource id of that
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
