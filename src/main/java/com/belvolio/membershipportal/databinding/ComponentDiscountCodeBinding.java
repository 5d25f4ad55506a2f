/*
 * Wraps the discount-code layout in an object that holds typed references to its FrameLayout root
 * and to its fourteen named child views. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an existing view straight to bind. bind looks
 * up every id in turn and reaches the private constructor only when all lookups succeed, so a
 * returned instance never holds a null view. The object keeps no other state beyond these
 * references.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class ComponentDiscountCodeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed FrameLayout because bind casts the view it
   * receives to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is final and is assigned once, from a lookup in bind that was checked
   * for null first.
   */
  @NonNull
  public final Button discountCodeBtGenerateCode;

  @NonNull
  public final CheckBox discountCodeCbTermsOfUse;

  @NonNull
  public final LinearLayout discountCodeConfirmationLayout;

  @NonNull
  public final ImageView discountCodeIcMessageSuccess;

  @NonNull
  public final FrameLayout discountCodeLoadingLayout;

  @NonNull
  public final LinearLayout discountCodeSuccessLayout;

  @NonNull
  public final TextView discountCodeTvAccountId;

  @NonNull
  public final TextView discountCodeTvContactUs;

  @NonNull
  public final TextView discountCodeTvContactUsSuccess;

  @NonNull
  public final TextView discountCodeTvDescription;

  @NonNull
  public final TextView discountCodeTvEmail;

  @NonNull
  public final TextView discountCodeTvFullNameSuccess;

  @NonNull
  public final TextView discountCodeTvName;

  @NonNull
  public final TextView discountCodeTvTermsOfUseLabel;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument; it only stores references and does no lookups.
   */
  private ComponentDiscountCodeBinding(@NonNull FrameLayout rootView,
      @NonNull Button discountCodeBtGenerateCode, @NonNull CheckBox discountCodeCbTermsOfUse,
      @NonNull LinearLayout discountCodeConfirmationLayout,
      @NonNull ImageView discountCodeIcMessageSuccess,
      @NonNull FrameLayout discountCodeLoadingLayout,
      @NonNull LinearLayout discountCodeSuccessLayout, @NonNull TextView discountCodeTvAccountId,
      @NonNull TextView discountCodeTvContactUs, @NonNull TextView discountCodeTvContactUsSuccess,
      @NonNull TextView discountCodeTvDescription, @NonNull TextView discountCodeTvEmail,
      @NonNull TextView discountCodeTvFullNameSuccess, @NonNull TextView discountCodeTvName,
      @NonNull TextView discountCodeTvTermsOfUseLabel) {
    this.rootView = rootView;
    this.discountCodeBtGenerateCode = discountCodeBtGenerateCode;
    this.discountCodeCbTermsOfUse = discountCodeCbTermsOfUse;
    this.discountCodeConfirmationLayout = discountCodeConfirmationLayout;
    this.discountCodeIcMessageSuccess = discountCodeIcMessageSuccess;
    this.discountCodeLoadingLayout = discountCodeLoadingLayout;
    this.discountCodeSuccessLayout = discountCodeSuccessLayout;
    this.discountCodeTvAccountId = discountCodeTvAccountId;
    this.discountCodeTvContactUs = discountCodeTvContactUs;
    this.discountCodeTvContactUsSuccess = discountCodeTvContactUsSuccess;
    this.discountCodeTvDescription = discountCodeTvDescription;
    this.discountCodeTvEmail = discountCodeTvEmail;
    this.discountCodeTvFullNameSuccess = discountCodeTvFullNameSuccess;
    this.discountCodeTvName = discountCodeTvName;
    this.discountCodeTvTermsOfUseLabel = discountCodeTvTermsOfUseLabel;
  }

  /**
   * Returns the view passed to bind, meeting the ViewBinding contract with the narrower
   * FrameLayout return type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached view: it passes a null parent and false, so the returned root has no
   * parent and gets no layout params from one.
   */
  @NonNull
  public static ComponentDiscountCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ComponentDiscountCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent; the parent only supplies layout params, and attaching is done by
    // hand below so bind receives the layout root either way.
    View root = inflater.inflate(R.layout.component_discount_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains this layout's ids, not only one made by inflate; the root
   * must be a FrameLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ComponentDiscountCodeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path after it can still read the id whose
    // lookup failed.
    int id;
    // Each break jumps past the return to the error path, so lookups stop at the first missing
    // view. Example: if the terms-of-use checkbox is absent, id stays
    // R.id.discountCode_cbTermsOfUse and the later ids are never queried.
    missingId: {
      id = R.id.discountCode_btGenerateCode;
      // findChildViewById returns null when no view below rootView has the id; the typed
      // assignment throws ClassCastException if a view of another class carries it.
      Button discountCodeBtGenerateCode = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeBtGenerateCode == null) {
        break missingId;
      }

      id = R.id.discountCode_cbTermsOfUse;
      CheckBox discountCodeCbTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeCbTermsOfUse == null) {
        break missingId;
      }

      id = R.id.discountCode_confirmationLayout;
      LinearLayout discountCodeConfirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeConfirmationLayout == null) {
        break missingId;
      }

      id = R.id.discountCode_icMessageSuccess;
      ImageView discountCodeIcMessageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeIcMessageSuccess == null) {
        break missingId;
      }

      id = R.id.discountCode_loadingLayout;
      FrameLayout discountCodeLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeLoadingLayout == null) {
        break missingId;
      }

      id = R.id.discountCode_successLayout;
      LinearLayout discountCodeSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeSuccessLayout == null) {
        break missingId;
      }

      id = R.id.discountCode_tvAccountId;
      TextView discountCodeTvAccountId = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeTvAccountId == null) {
        break missingId;
      }

      id = R.id.discountCode_tvContactUs;
      TextView discountCodeTvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeTvContactUs == null) {
        break missingId;
      }

      id = R.id.discountCode_tvContactUsSuccess;
      TextView discountCodeTvContactUsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeTvContactUsSuccess == null) {
        break missingId;
      }

      id = R.id.discountCode_tvDescription;
      TextView discountCodeTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeTvDescription == null) {
        break missingId;
      }

      id = R.id.discountCode_tvEmail;
      TextView discountCodeTvEmail = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeTvEmail == null) {
        break missingId;
      }

      id = R.id.discountCode_tvFullNameSuccess;
      TextView discountCodeTvFullNameSuccess = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeTvFullNameSuccess == null) {
        break missingId;
      }

      id = R.id.discountCode_tvName;
      TextView discountCodeTvName = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeTvName == null) {
        break missingId;
      }

      id = R.id.discountCode_tvTermsOfUseLabel;
      TextView discountCodeTvTermsOfUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeTvTermsOfUseLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the argument order must match
      // the constructor's, since many parameters share the TextView type and a swap would still
      // compile.
      return new ComponentDiscountCodeBinding((FrameLayout) rootView, discountCodeBtGenerateCode,
          discountCodeCbTermsOfUse, discountCodeConfirmationLayout, discountCodeIcMessageSuccess,
          discountCodeLoadingLayout, discountCodeSuccessLayout, discountCodeTvAccountId,
          discountCodeTvContactUs, discountCodeTvContactUsSuccess, discountCodeTvDescription,
          discountCodeTvEmail, discountCodeTvFullNameSuccess, discountCodeTvName,
          discountCodeTvTermsOfUseLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view; it throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
