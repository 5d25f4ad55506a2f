/*
 * Binds the views of the member card layout to typed fields so callers reach each child without
 * doing their own id lookups. A binding comes from inflate, which inflates the layout and hands
 * the root to bind, or from bind directly on a root that is already inflated. bind resolves every
 * required child by id under the root and builds the instance through the private constructor only
 * after all lookups succeed, so a returned binding has every field set. A missing child stops
 * binding with a NullPointerException that names that id's resource.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvolio.membershipportal.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * found at bind time even if the hierarchy changes later.
 */
public final class ItemMemberCardBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two faces are the first views bind looks up, so a layout without clBack fails before
   * anything else is checked.
   */
  @NonNull
  public final ConstraintLayout membershipCardClBack;

  @NonNull
  public final ConstraintLayout membershipCardClFront;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View membershipCardDivider;

  /**
   * A Guideline draws nothing; it only anchors the constraints of sibling views inside the
   * ConstraintLayout.
   */
  @NonNull
  public final Guideline membershipCardGlLogo;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * each of the four Group fields switches a whole set of views at once.
   */
  @NonNull
  public final Group membershipCardGroupEmpty;

  @NonNull
  public final Group membershipCardGroupError;

  @NonNull
  public final Group membershipCardGroupLoaded;

  @NonNull
  public final Group membershipCardGroupLoading;

  /**
   * ShapeableImageView is the Material image view that can clip its content to a shape appearance,
   * unlike the plain ImageView fields.
   */
  @NonNull
  public final ShapeableImageView membershipCardIvBackBackground;

  @NonNull
  public final ImageView membershipCardIvBarcode;

  /**
   * Like the divider, this is held as a plain View rather than an image type.
   */
  @NonNull
  public final View membershipCardIvBarcodeBackground;

  /**
   * Declared as a TextView despite the Iv in its name; bind casts the found view to TextView, so
   * the layout element must be a TextView or a subclass.
   */
  @NonNull
  public final TextView membershipCardIvBarcodeLabel;

  @NonNull
  public final ImageView membershipCardIvError;

  @NonNull
  public final ShapeableImageView membershipCardIvFrontBackground;

  @NonNull
  public final ImageView membershipCardIvLogo;

  @NonNull
  public final ImageView membershipCardIvLogoCenter;

  @NonNull
  public final ImageView membershipCardIvMembershipLabelCenter;

  @NonNull
  public final ImageView membershipCardIvRewardBalanceImage;

  @NonNull
  public final ProgressBar membershipCardProgressBar;

  @NonNull
  public final TextView membershipCardTvAccountId;

  @NonNull
  public final TextView membershipCardTvClickToCopyLabel;

  @NonNull
  public final TextView membershipCardTvRewardBalanceBack;

  @NonNull
  public final TextView membershipCardTvRewardBalanceFront;

  @NonNull
  public final TextView membershipCardTvRewardBalanceLabel;

  /**
   * The only field typed as AppCompatTextView, a TextView subclass, so code that reads it needs
   * that narrower type in the layout.
   */
  @NonNull
  public final AppCompatTextView membershipCardTvTapToPay;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null; the constructor stores them without further checks.
   */
  private ItemMemberCardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout membershipCardClBack,
      @NonNull ConstraintLayout membershipCardClFront, @NonNull View membershipCardDivider,
      @NonNull Guideline membershipCardGlLogo, @NonNull Group membershipCardGroupEmpty,
      @NonNull Group membershipCardGroupError, @NonNull Group membershipCardGroupLoaded,
      @NonNull Group membershipCardGroupLoading,
      @NonNull ShapeableImageView membershipCardIvBackBackground,
      @NonNull ImageView membershipCardIvBarcode, @NonNull View membershipCardIvBarcodeBackground,
      @NonNull TextView membershipCardIvBarcodeLabel, @NonNull ImageView membershipCardIvError,
      @NonNull ShapeableImageView membershipCardIvFrontBackground,
      @NonNull ImageView membershipCardIvLogo, @NonNull ImageView membershipCardIvLogoCenter,
      @NonNull ImageView membershipCardIvMembershipLabelCenter,
      @NonNull ImageView membershipCardIvRewardBalanceImage,
      @NonNull ProgressBar membershipCardProgressBar, @NonNull TextView membershipCardTvAccountId,
      @NonNull TextView membershipCardTvClickToCopyLabel,
      @NonNull TextView membershipCardTvRewardBalanceBack,
      @NonNull TextView membershipCardTvRewardBalanceFront,
      @NonNull TextView membershipCardTvRewardBalanceLabel,
      @NonNull AppCompatTextView membershipCardTvTapToPay) {
    this.rootView = rootView;
    this.membershipCardClBack = membershipCardClBack;
    this.membershipCardClFront = membershipCardClFront;
    this.membershipCardDivider = membershipCardDivider;
    this.membershipCardGlLogo = membershipCardGlLogo;
    this.membershipCardGroupEmpty = membershipCardGroupEmpty;
    this.membershipCardGroupError = membershipCardGroupError;
    this.membershipCardGroupLoaded = membershipCardGroupLoaded;
    this.membershipCardGroupLoading = membershipCardGroupLoading;
    this.membershipCardIvBackBackground = membershipCardIvBackBackground;
    this.membershipCardIvBarcode = membershipCardIvBarcode;
    this.membershipCardIvBarcodeBackground = membershipCardIvBarcodeBackground;
    this.membershipCardIvBarcodeLabel = membershipCardIvBarcodeLabel;
    this.membershipCardIvError = membershipCardIvError;
    this.membershipCardIvFrontBackground = membershipCardIvFrontBackground;
    this.membershipCardIvLogo = membershipCardIvLogo;
    this.membershipCardIvLogoCenter = membershipCardIvLogoCenter;
    this.membershipCardIvMembershipLabelCenter = membershipCardIvMembershipLabelCenter;
    this.membershipCardIvRewardBalanceImage = membershipCardIvRewardBalanceImage;
    this.membershipCardProgressBar = membershipCardProgressBar;
    this.membershipCardTvAccountId = membershipCardTvAccountId;
    this.membershipCardTvClickToCopyLabel = membershipCardTvClickToCopyLabel;
    this.membershipCardTvRewardBalanceBack = membershipCardTvRewardBalanceBack;
    this.membershipCardTvRewardBalanceFront = membershipCardTvRewardBalanceFront;
    this.membershipCardTvRewardBalanceLabel = membershipCardTvRewardBalanceLabel;
    this.membershipCardTvTapToPay = membershipCardTvTapToPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view given to bind, typed as FrameLayout because bind casts the root to
    // that class.
    return rootView;
  }

  @NonNull
  public static ItemMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // is not attached; the caller has to add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, while
    // attachToRoot stays false so inflate returns the root itself rather than the parent;
    // attaching happens below by hand.
    View root = inflater.inflate(R.layout.item_member_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry these ids, whether it was inflated here or
   * elsewhere; the root itself must be a FrameLayout.
   */
  @NonNull
  public static ItemMemberCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // The labeled block gives every failed lookup one shared error path after it; the code below
    // the block is reached only through a break, because success returns from inside.
    missingId: {
      // id is reassigned before each lookup so that on a break it names the view that failed; for
      // example, if clBack exists but clFront does not, id holds R.id.membershipCard_clFront when
      // control leaves the block.
      id = R.id.membershipCard_clBack;
      // findChildViewById searches the root's descendants, not the root itself, and its result is
      // cast to the declared type, so an element of another class throws ClassCastException here
      // instead of yielding null.
      ConstraintLayout membershipCardClBack = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardClBack == null) {
        break missingId;
      }

      id = R.id.membershipCard_clFront;
      ConstraintLayout membershipCardClFront = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardClFront == null) {
        break missingId;
      }

      id = R.id.membershipCard_Divider;
      View membershipCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardDivider == null) {
        break missingId;
      }

      id = R.id.membershipCard_glLogo;
      Guideline membershipCardGlLogo = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardGlLogo == null) {
        break missingId;
      }

      id = R.id.membershipCard_groupEmpty;
      Group membershipCardGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardGroupEmpty == null) {
        break missingId;
      }

      id = R.id.membershipCard_groupError;
      Group membershipCardGroupError = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardGroupError == null) {
        break missingId;
      }

      id = R.id.membershipCard_groupLoaded;
      Group membershipCardGroupLoaded = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardGroupLoaded == null) {
        break missingId;
      }

      id = R.id.membershipCard_groupLoading;
      Group membershipCardGroupLoading = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardGroupLoading == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivBackBackground;
      ShapeableImageView membershipCardIvBackBackground = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvBackBackground == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivBarcode;
      ImageView membershipCardIvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvBarcode == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivBarcodeBackground;
      View membershipCardIvBarcodeBackground = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvBarcodeBackground == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivBarcodeLabel;
      TextView membershipCardIvBarcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvBarcodeLabel == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivError;
      ImageView membershipCardIvError = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvError == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivFrontBackground;
      ShapeableImageView membershipCardIvFrontBackground = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvFrontBackground == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivLogo;
      ImageView membershipCardIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvLogo == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivLogoCenter;
      ImageView membershipCardIvLogoCenter = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvLogoCenter == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivMembershipLabelCenter;
      ImageView membershipCardIvMembershipLabelCenter = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvMembershipLabelCenter == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivRewardBalanceImage;
      ImageView membershipCardIvRewardBalanceImage = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvRewardBalanceImage == null) {
        break missingId;
      }

      id = R.id.membershipCard_progressBar;
      ProgressBar membershipCardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardProgressBar == null) {
        break missingId;
      }

      id = R.id.membershipCard_tvAccountId;
      TextView membershipCardTvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardTvAccountId == null) {
        break missingId;
      }

      id = R.id.membershipCard_tvClickToCopyLabel;
      TextView membershipCardTvClickToCopyLabel = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardTvClickToCopyLabel == null) {
        break missingId;
      }

      id = R.id.membershipCard_tvRewardBalanceBack;
      TextView membershipCardTvRewardBalanceBack = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardTvRewardBalanceBack == null) {
        break missingId;
      }

      id = R.id.membershipCard_tvRewardBalanceFront;
      TextView membershipCardTvRewardBalanceFront = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardTvRewardBalanceFront == null) {
        break missingId;
      }

      id = R.id.membershipCard_tvRewardBalanceLabel;
      TextView membershipCardTvRewardBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardTvRewardBalanceLabel == null) {
        break missingId;
      }

      id = R.id.membershipCard_tvTapToPay;
      AppCompatTextView membershipCardTvTapToPay = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardTvTapToPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; the arguments must
      // follow the constructor's parameter order, since many share a type and a swap would still
      // compile.
      return new ItemMemberCardBinding((FrameLayout) rootView, membershipCardClBack,
          membershipCardClFront, membershipCardDivider, membershipCardGlLogo,
          membershipCardGroupEmpty, membershipCardGroupError, membershipCardGroupLoaded,
          membershipCardGroupLoading, membershipCardIvBackBackground, membershipCardIvBarcode,
          membershipCardIvBarcodeBackground, membershipCardIvBarcodeLabel, membershipCardIvError,
          membershipCardIvFrontBackground, membershipCardIvLogo, membershipCardIvLogoCenter,
          membershipCardIvMembershipLabelCenter, membershipCardIvRewardBalanceImage,
          membershipCardProgressBar, membershipCardTvAccountId, membershipCardTvClickToCopyLabel,
          membershipCardTvRewardBalanceBack, membershipCardTvRewardBalanceFront,
          membershipCardTvRewardBalanceLabel, membershipCardTvTapToPay);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // points at the exact layout element rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers see that exception type when a
    // layout lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
