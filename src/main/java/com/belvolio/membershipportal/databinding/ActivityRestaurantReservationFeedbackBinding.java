/*
 * Wraps the inflated restaurant reservation feedback layout and holds direct, typed references to
 * sixteen of its views, so callers need no per-view lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up every required view by id and stops at the first
 * one that is absent. If all are found, it stores them in one binding whose fields never change.
 * Each bind call does its own lookups, and instances share no state.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.belvolio.membershipportal.R;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * or inflate.
 */
public final class ActivityRestaurantReservationFeedbackBinding implements ViewBinding {
  /**
   * Stored as a FrameLayout because bind casts the root to that type; a root of any other type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AppCompatTextView although named like a button, so MaterialButton-only methods are
   * not available on it.
   */
  @NonNull
  public final AppCompatTextView restaurantReservationBtnAddToCalendar;

  @NonNull
  public final MaterialButton restaurantReservationBtnCancel;

  @NonNull
  public final MaterialButton restaurantReservationBtnFinish;

  @NonNull
  public final ImageView restaurantReservationIvBackground;

  @NonNull
  public final ImageView restaurantReservationIvIcon;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it applies to every view it
   * references, so one call shows or hides a whole block.
   */
  @NonNull
  public final Group restaurantReservationLayoutFeedbackError;

  /**
   * Independent of the error group; nothing in this binding keeps only one of the two visible.
   */
  @NonNull
  public final Group restaurantReservationLayoutFeedbackSuccess;

  @NonNull
  public final AppCompatTextView restaurantReservationTvConfirmEmail;

  @NonNull
  public final AppCompatTextView restaurantReservationTvDateTime;

  @NonNull
  public final AppCompatTextView restaurantReservationTvFeedback;

  @NonNull
  public final AppCompatTextView restaurantReservationTvNotes;

  @NonNull
  public final AppCompatTextView restaurantReservationTvPartySize;

  @NonNull
  public final AppCompatTextView restaurantReservationTvRestaurantAddress;

  @NonNull
  public final AppCompatTextView restaurantReservationTvRestaurantName;

  @NonNull
  public final AppCompatTextView restaurantReservationTvUnavailabilityMessage;

  /**
   * Typed as a plain View, so only generic View operations such as background and visibility are
   * available without a cast.
   */
  @NonNull
  public final View restaurantReservationVGradientBackground;

  private ActivityRestaurantReservationFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView restaurantReservationBtnAddToCalendar,
      @NonNull MaterialButton restaurantReservationBtnCancel,
      @NonNull MaterialButton restaurantReservationBtnFinish,
      @NonNull ImageView restaurantReservationIvBackground,
      @NonNull ImageView restaurantReservationIvIcon,
      @NonNull Group restaurantReservationLayoutFeedbackError,
      @NonNull Group restaurantReservationLayoutFeedbackSuccess,
      @NonNull AppCompatTextView restaurantReservationTvConfirmEmail,
      @NonNull AppCompatTextView restaurantReservationTvDateTime,
      @NonNull AppCompatTextView restaurantReservationTvFeedback,
      @NonNull AppCompatTextView restaurantReservationTvNotes,
      @NonNull AppCompatTextView restaurantReservationTvPartySize,
      @NonNull AppCompatTextView restaurantReservationTvRestaurantAddress,
      @NonNull AppCompatTextView restaurantReservationTvRestaurantName,
      @NonNull AppCompatTextView restaurantReservationTvUnavailabilityMessage,
      @NonNull View restaurantReservationVGradientBackground) {
    this.rootView = rootView;
    this.restaurantReservationBtnAddToCalendar = restaurantReservationBtnAddToCalendar;
    this.restaurantReservationBtnCancel = restaurantReservationBtnCancel;
    this.restaurantReservationBtnFinish = restaurantReservationBtnFinish;
    this.restaurantReservationIvBackground = restaurantReservationIvBackground;
    this.restaurantReservationIvIcon = restaurantReservationIvIcon;
    this.restaurantReservationLayoutFeedbackError = restaurantReservationLayoutFeedbackError;
    this.restaurantReservationLayoutFeedbackSuccess = restaurantReservationLayoutFeedbackSuccess;
    this.restaurantReservationTvConfirmEmail = restaurantReservationTvConfirmEmail;
    this.restaurantReservationTvDateTime = restaurantReservationTvDateTime;
    this.restaurantReservationTvFeedback = restaurantReservationTvFeedback;
    this.restaurantReservationTvNotes = restaurantReservationTvNotes;
    this.restaurantReservationTvPartySize = restaurantReservationTvPartySize;
    this.restaurantReservationTvRestaurantAddress = restaurantReservationTvRestaurantAddress;
    this.restaurantReservationTvRestaurantName = restaurantReservationTvRestaurantName;
    this.restaurantReservationTvUnavailabilityMessage = restaurantReservationTvUnavailabilityMessage;
    this.restaurantReservationVGradientBackground = restaurantReservationVGradientBackground;
  }

  /**
   * Returns the same root reference that bind received, so it is attached wherever the caller
   * placed it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's parent-dependent layout attributes are not resolved, and the caller
   * must add getRoot to a container or set it as content.
   */
  @NonNull
  public static ActivityRestaurantReservationFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantReservationFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attachment is false here and done separately below, so the view is never added twice.
    View root = inflater.inflate(R.layout.activity_restaurant_reservation_feedback, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a lookup fails the exception is thrown while the
    // root is already in the parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing every id below, and the lookups run in the order
   * written.
   */
  @NonNull
  public static ActivityRestaurantReservationFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup jumps from this labeled block straight past the constructor call to the
    // error path, with id still holding the id that was not found.
    missingId: {
      id = R.id.restaurantReservation_btnAddToCalendar;
      AppCompatTextView restaurantReservationBtnAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationBtnAddToCalendar == null) {
        break missingId;
      }

      // Because lookups run top to bottom, only the first missing view is reported; e.g. with the
      // add-to-calendar view present but both cancel and finish absent, the block exits here and
      // the message names restaurantReservation_btnCancel.
      id = R.id.restaurantReservation_btnCancel;
      MaterialButton restaurantReservationBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationBtnCancel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_btnFinish;
      MaterialButton restaurantReservationBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationBtnFinish == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_ivBackground;
      ImageView restaurantReservationIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationIvBackground == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_ivIcon;
      ImageView restaurantReservationIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationIvIcon == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_layoutFeedbackError;
      Group restaurantReservationLayoutFeedbackError = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationLayoutFeedbackError == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_layoutFeedbackSuccess;
      Group restaurantReservationLayoutFeedbackSuccess = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationLayoutFeedbackSuccess == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvConfirmEmail;
      AppCompatTextView restaurantReservationTvConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvConfirmEmail == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvDateTime;
      AppCompatTextView restaurantReservationTvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvDateTime == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvFeedback;
      AppCompatTextView restaurantReservationTvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvFeedback == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvNotes;
      AppCompatTextView restaurantReservationTvNotes = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvNotes == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvPartySize;
      AppCompatTextView restaurantReservationTvPartySize = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvPartySize == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvRestaurantAddress;
      AppCompatTextView restaurantReservationTvRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvRestaurantName;
      AppCompatTextView restaurantReservationTvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvRestaurantName == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvUnavailabilityMessage;
      AppCompatTextView restaurantReservationTvUnavailabilityMessage = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvUnavailabilityMessage == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_vGradientBackground;
      View restaurantReservationVGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationVGradientBackground == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast runs last, so a missing view is
      // reported before a wrong root type would be.
      return new ActivityRestaurantReservationFeedbackBinding((FrameLayout) rootView,
          restaurantReservationBtnAddToCalendar, restaurantReservationBtnCancel,
          restaurantReservationBtnFinish, restaurantReservationIvBackground,
          restaurantReservationIvIcon, restaurantReservationLayoutFeedbackError,
          restaurantReservationLayoutFeedbackSuccess, restaurantReservationTvConfirmEmail,
          restaurantReservationTvDateTime, restaurantReservationTvFeedback,
          restaurantReservationTvNotes, restaurantReservationTvPartySize,
          restaurantReservationTvRestaurantAddress, restaurantReservationTvRestaurantName,
          restaurantReservationTvUnavailabilityMessage, restaurantReservationVGradientBackground);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; the message is the fixed prefix followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
