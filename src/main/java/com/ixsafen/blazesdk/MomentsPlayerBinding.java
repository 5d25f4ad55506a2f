/*
 * Holds direct references to the views of the moments player layout. Player code can then reach
 * the header and body text, the call-to-action button, the like, share and play controls, the seek
 * and progress bars, the preview image and the player container without repeated lookups. bind is
 * the entry point: given the inflated root, it checks each required child in turn and either
 * builds the binding or throws an error naming the first absent id. The constructor only stores
 * references, and getRoot and getRootLayout both return the root view.
 */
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

public final class MomentsPlayerBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot and getRootLayout both return it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * bind fills this with the same instance as rootLayout, so it is not a separate child:
     * changing its children or layout parameters changes the root itself.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Found under blaze_preview_image, the last id bind checks, so the error names it only when
     * every other required view exists.
     */
    public final ImageView previewImage;
    /**
     * bind checks this just before its shading container, so a layout missing both reports the
     * body text view.
     */
    public final BlazeExpandableAndScrollableTextView bodyTextView;
    public final BlazeShadingEdgeLayout bodyTextShadingContainer;
    public final BlazeTextView chipView;
    /**
     * Found under blaze_interactionContainer; it is the first child bind keeps, after three
     * presence-only spacer checks.
     */
    public final ConstraintLayout interactionContainer;
    /**
     * The four Guideline fields are ConstraintLayout helpers that draw nothing; views constrained
     * to them move when their position is changed in code.
     */
    public final Guideline interactionHorizontalGuideline;
    public final Guideline interactionVerticalGuideline;
    /**
     * Follows the edge of the views it references; the separate header barrier is checked by bind
     * but not stored.
     */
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

    /**
     * Stores each view as given, without null checks; bind only calls this after every lookup
     * succeeded, but a direct caller may pass anything. Parameter order differs from field
     * declaration order, so match arguments by name when calling it.
     */
    public MomentsPlayerBinding(ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            ConstraintLayout interactionContainer,
            Guideline interactionHorizontalGuideline,
            Guideline interactionVerticalGuideline,
            Barrier footerBarrier,
            View footerGradient,
            View headerGradient,
            Guideline safeAreaBottomGuideline,
            Guideline safeAreaTopGuideline,
            BlazeExpandableAndScrollableTextView bodyTextView,
            BlazeShadingEdgeLayout bodyTextShadingContainer,
            BlazeTextView chipView,
            BlazeTextWithIconButton ctaButton,
            BlazeTextView headingTextView,
            LinearLayout iconsContainer,
            ImageView likeButton,
            BlazeTextView likesCountView,
            ImageView playPauseButton,
            ProgressBar progressBar,
            BlazeDefaultTimeBar seekBar,
            ImageView shareButton,
            FrameLayout playerContainer,
            ImageView previewImage) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.interactionContainer = interactionContainer;
        this.interactionHorizontalGuideline = interactionHorizontalGuideline;
        this.interactionVerticalGuideline = interactionVerticalGuideline;
        this.footerBarrier = footerBarrier;
        this.footerGradient = footerGradient;
        this.headerGradient = headerGradient;
        this.safeAreaBottomGuideline = safeAreaBottomGuideline;
        this.safeAreaTopGuideline = safeAreaTopGuideline;
        this.bodyTextView = bodyTextView;
        this.bodyTextShadingContainer = bodyTextShadingContainer;
        this.chipView = chipView;
        this.ctaButton = ctaButton;
        this.headingTextView = headingTextView;
        this.iconsContainer = iconsContainer;
        this.likeButton = likeButton;
        this.likesCountView = likesCountView;
        this.playPauseButton = playPauseButton;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.shareButton = shareButton;
        this.playerContainer = playerContainer;
        this.previewImage = previewImage;
    }

    /**
     * Looks up every required child by id, checking them in layout order. The local id always
     * holds the id currently being checked, so the error names the first one that is missing.
     */
    public static MomentsPlayerBinding bind(View view) {
        int id = R.id.blaze_extraSpaceBelowMomentHeaderBarrier;
        // This spacer, the heading and icons spacers, the header barrier and the collection title
        // are only checked for presence and are not kept in the binding. Removing any of them from
        // the layout still makes bind throw.
        if (((Space) ViewBindings.findChildViewById(view, R.id.blaze_extraSpaceBelowMomentHeaderBarrier)) != null) {
            // The root is cast only after the first spacer is found, so a root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.blaze_heading_text_space_top_for_barrier;
            if (((Space) ViewBindings.findChildViewById(view, R.id.blaze_heading_text_space_top_for_barrier)) != null) {
                id = R.id.blaze_icons_space_top_for_barrier;
                if (((Space) ViewBindings.findChildViewById(view, R.id.blaze_icons_space_top_for_barrier)) != null) {
                    id = R.id.blaze_interactionContainer;
                    // Each lookup casts what it finds, so a child with the right id but a
                    // different class throws ClassCastException instead of being reported as
                    // missing.
                    ConstraintLayout interactionContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.blaze_interactionContainer);
                    if (interactionContainer != null) {
                        id = R.id.blaze_interaction_horizontal_guideline;
                        Guideline interactionHorizontalGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.blaze_interaction_horizontal_guideline);
                        if (interactionHorizontalGuideline != null) {
                            id = R.id.blaze_interaction_vertical_guideline;
                            Guideline interactionVerticalGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.blaze_interaction_vertical_guideline);
                            if (interactionVerticalGuideline != null) {
                                id = R.id.blaze_momentFooterBarrier;
                                Barrier footerBarrier = (Barrier) ViewBindings.findChildViewById(view, R.id.blaze_momentFooterBarrier);
                                if (footerBarrier != null) {
                                    id = R.id.blaze_momentFooterGradient;
                                    // The two gradients are taken as plain View with no cast, so
                                    // any view type under these ids is accepted.
                                    View footerGradient = ViewBindings.findChildViewById(view, R.id.blaze_momentFooterGradient);
                                    if (footerGradient != null) {
                                        id = R.id.blaze_momentHeaderBarrier;
                                        if (((Barrier) ViewBindings.findChildViewById(view, R.id.blaze_momentHeaderBarrier)) != null) {
                                            id = R.id.blaze_momentHeaderGradient;
                                            View headerGradient = ViewBindings.findChildViewById(view, R.id.blaze_momentHeaderGradient);
                                            if (headerGradient != null) {
                                                id = R.id.blaze_momentHolderSafeAreaBottom;
                                                // The bottom safe-area guideline is checked before
                                                // the top one, so a layout missing both reports the
                                                // bottom id.
                                                Guideline safeAreaBottomGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.blaze_momentHolderSafeAreaBottom);
                                                if (safeAreaBottomGuideline != null) {
                                                    id = R.id.blaze_momentHolderSafeAreaTop;
                                                    Guideline safeAreaTopGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.blaze_momentHolderSafeAreaTop);
                                                    if (safeAreaTopGuideline != null) {
                                                        id = R.id.blaze_momentsBodyTextView;
                                                        BlazeExpandableAndScrollableTextView bodyTextView = (BlazeExpandableAndScrollableTextView) ViewBindings.findChildViewById(view, R.id.blaze_momentsBodyTextView);
                                                        if (bodyTextView != null) {
                                                            id = R.id.blaze_momentsBodyTextViewShadingContainer;
                                                            BlazeShadingEdgeLayout bodyTextShadingContainer = (BlazeShadingEdgeLayout) ViewBindings.findChildViewById(view, R.id.blaze_momentsBodyTextViewShadingContainer);
                                                            if (bodyTextShadingContainer != null) {
                                                                id = R.id.blaze_momentsChip;
                                                                BlazeTextView chipView = (BlazeTextView) ViewBindings.findChildViewById(view, R.id.blaze_momentsChip);
                                                                if (chipView != null) {
                                                                    id = R.id.blaze_momentsCollectionTitle;
                                                                    // The collection title must exist, yet the binding
                                                                    // holds no reference to it; code that needs it has
                                                                    // to look it up separately.
                                                                    if (((BlazeTextView) ViewBindings.findChildViewById(view, R.id.blaze_momentsCollectionTitle)) != null) {
                                                                        id = R.id.blaze_momentsCta;
                                                                        BlazeTextWithIconButton ctaButton = (BlazeTextWithIconButton) ViewBindings.findChildViewById(view, R.id.blaze_momentsCta);
                                                                        if (ctaButton != null) {
                                                                            id = R.id.blaze_momentsHeadingTextView;
                                                                            BlazeTextView headingTextView = (BlazeTextView) ViewBindings.findChildViewById(view, R.id.blaze_momentsHeadingTextView);
                                                                            if (headingTextView != null) {
                                                                                id = R.id.blaze_momentsIconsContainer;
                                                                                LinearLayout iconsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blaze_momentsIconsContainer);
                                                                                if (iconsContainer != null) {
                                                                                    id = R.id.blaze_momentsLikeButton;
                                                                                    // Order example: if both blaze_momentsLikeButton and
                                                                                    // blaze_momentsShareButton are absent, checking
                                                                                    // stops here and the error names the like button
                                                                                    // only.
                                                                                    ImageView likeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.blaze_momentsLikeButton);
                                                                                    if (likeButton != null) {
                                                                                        id = R.id.blaze_momentsLikesCount;
                                                                                        BlazeTextView likesCountView = (BlazeTextView) ViewBindings.findChildViewById(view, R.id.blaze_momentsLikesCount);
                                                                                        if (likesCountView != null) {
                                                                                            id = R.id.blaze_momentsPlayPause;
                                                                                            ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(view, R.id.blaze_momentsPlayPause);
                                                                                            if (playPauseButton != null) {
                                                                                                id = R.id.blaze_momentsProgressbar;
                                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.blaze_momentsProgressbar);
                                                                                                if (progressBar != null) {
                                                                                                    id = R.id.blaze_momentsSeekBar;
                                                                                                    BlazeDefaultTimeBar seekBar = (BlazeDefaultTimeBar) ViewBindings.findChildViewById(view, R.id.blaze_momentsSeekBar);
                                                                                                    if (seekBar != null) {
                                                                                                        id = R.id.blaze_momentsShareButton;
                                                                                                        ImageView shareButton = (ImageView) ViewBindings.findChildViewById(view, R.id.blaze_momentsShareButton);
                                                                                                        if (shareButton != null) {
                                                                                                            id = R.id.blaze_player_container;
                                                                                                            FrameLayout playerContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.blaze_player_container);
                                                                                                            if (playerContainer != null) {
                                                                                                                id = R.id.blaze_preview_image;
                                                                                                                ImageView previewImage = (ImageView) ViewBindings.findChildViewById(view, R.id.blaze_preview_image);
                                                                                                                if (previewImage != null) {
                                                                                                                    // The root is passed twice, filling both rootLayout
                                                                                                                    // and contentLayout with the same view; every other
                                                                                                                    // argument is a child found above.
                                                                                                                    return new MomentsPlayerBinding(rootLayout, rootLayout, interactionContainer, interactionHorizontalGuideline, interactionVerticalGuideline, footerBarrier, footerGradient, headerGradient, safeAreaBottomGuideline, safeAreaTopGuideline, bodyTextView, bodyTextShadingContainer, chipView, ctaButton, headingTextView, iconsContainer, likeButton, likesCountView, playPauseButton, progressBar, seekBar, shareButton, playerContainer, previewImage);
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
        // Reached when any check fails. getResourceName turns the tracked id into its full
        // resource name, so a missing share button gives a message ending in
        // id/blaze_momentsShareButton. The type is NullPointerException even though nothing was
        // dereferenced, so callers that catch failures must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers avoid a cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
