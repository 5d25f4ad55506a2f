/*
 * Gives callers typed references to the views of the reservation-confirmation layout, so they do
 * not repeat id lookups. Callers get an instance from one of the inflate overloads, which inflate
 * R.layout.activity_restaurant_reservation_confirm and pass the root to bind, or by calling bind
 * on a hierarchy that is already inflated. bind finds all twenty-six child views by id in a fixed
 * order and calls the private constructor only after every one is found, so a returned instance
 * never holds a null field. If any view is absent, bind throws a NullPointerException that names
 * the first missing id instead of returning a partial binding.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.belvolio.membershipportal.R;

public final class ActivityRestaurantReservationConfirmBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot. bind casts whatever root
   * it receives to RelativeLayout, so binding a hierarchy whose top view is another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once, by the constructor, from a view that bind has
   * already found to be non-null. Callers can read these fields without null checks for as long as
   * the binding lives.
   */
  @NonNull
  public final MaterialButton restaurantReservationBtnEditReservation;

  @NonNull
  public final MaterialButton restaurantReservationBtnMakeReservation;

  /**
   * This is the only editable view in the binding; every other text view here is a plain
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText restaurantReservationEtNotes;

  @NonNull
  public final ImageView restaurantReservationIvBackground;

  @NonNull
  public final ProgressBar restaurantReservationLoading;

  /**
   * This class only holds the reference and sets no adapter or layout manager on it, so the list
   * stays empty until the caller attaches them.
   */
  @NonNull
  public final RecyclerView restaurantReservationRvTime;

  @NonNull
  public final MaterialToolbar restaurantReservationToolbar;

  @NonNull
  public final AppCompatTextView restaurantReservationTvDate;

  @NonNull
  public final AppCompatTextView restaurantReservationTvDateLabel;

  @NonNull
  public final AppCompatTextView restaurantReservationTvEmail;

  @NonNull
  public final AppCompatTextView restaurantReservationTvEmailLabel;

  @NonNull
  public final AppCompatTextView restaurantReservationTvEmailWillBeSentLabel;

  @NonNull
  public final AppCompatTextView restaurantReservationTvErrorNoTimeSelected;

  @NonNull
  public final AppCompatTextView restaurantReservationTvName;

  @NonNull
  public final AppCompatTextView restaurantReservationTvNameLabel;

  @NonNull
  public final AppCompatTextView restaurantReservationTvNotesLabel;

  @NonNull
  public final AppCompatTextView restaurantReservationTvPartySize;

  @NonNull
  public final AppCompatTextView restaurantReservationTvPartySizeLabel;

  @NonNull
  public final AppCompatTextView restaurantReservationTvPhoneNumber;

  @NonNull
  public final AppCompatTextView restaurantReservationTvPhoneNumberLabel;

  @NonNull
  public final AppCompatTextView restaurantReservationTvRestaurantAddress;

  @NonNull
  public final AppCompatTextView restaurantReservationTvRestaurantName;

  @NonNull
  public final AppCompatTextView restaurantReservationTvRestaurantPhone;

  @NonNull
  public final AppCompatTextView restaurantReservationTvRestaurantUrl;

  @NonNull
  public final AppCompatTextView restaurantReservationTvTimeLabel;

  /**
   * Declared as plain View because bind looks it up with that type, so subclass-specific methods
   * need a cast.
   */
  @NonNull
  public final View restaurantReservationVGradientBackground;

  /**
   * Private, so instances come only from bind, which has checked every argument first. The
   * constructor only assigns and does no checks of its own. Many neighbouring parameters share the
   * AppCompatTextView type, so a swapped argument in bind would still compile and would quietly
   * bind the wrong view to a field.
   */
  private ActivityRestaurantReservationConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton restaurantReservationBtnEditReservation,
      @NonNull MaterialButton restaurantReservationBtnMakeReservation,
      @NonNull AppCompatEditText restaurantReservationEtNotes,
      @NonNull ImageView restaurantReservationIvBackground,
      @NonNull ProgressBar restaurantReservationLoading,
      @NonNull RecyclerView restaurantReservationRvTime,
      @NonNull MaterialToolbar restaurantReservationToolbar,
      @NonNull AppCompatTextView restaurantReservationTvDate,
      @NonNull AppCompatTextView restaurantReservationTvDateLabel,
      @NonNull AppCompatTextView restaurantReservationTvEmail,
      @NonNull AppCompatTextView restaurantReservationTvEmailLabel,
      @NonNull AppCompatTextView restaurantReservationTvEmailWillBeSentLabel,
      @NonNull AppCompatTextView restaurantReservationTvErrorNoTimeSelected,
      @NonNull AppCompatTextView restaurantReservationTvName,
      @NonNull AppCompatTextView restaurantReservationTvNameLabel,
      @NonNull AppCompatTextView restaurantReservationTvNotesLabel,
      @NonNull AppCompatTextView restaurantReservationTvPartySize,
      @NonNull AppCompatTextView restaurantReservationTvPartySizeLabel,
      @NonNull AppCompatTextView restaurantReservationTvPhoneNumber,
      @NonNull AppCompatTextView restaurantReservationTvPhoneNumberLabel,
      @NonNull AppCompatTextView restaurantReservationTvRestaurantAddress,
      @NonNull AppCompatTextView restaurantReservationTvRestaurantName,
      @NonNull AppCompatTextView restaurantReservationTvRestaurantPhone,
      @NonNull AppCompatTextView restaurantReservationTvRestaurantUrl,
      @NonNull AppCompatTextView restaurantReservationTvTimeLabel,
      @NonNull View restaurantReservationVGradientBackground) {
    this.rootView = rootView;
    this.restaurantReservationBtnEditReservation = restaurantReservationBtnEditReservation;
    this.restaurantReservationBtnMakeReservation = restaurantReservationBtnMakeReservation;
    this.restaurantReservationEtNotes = restaurantReservationEtNotes;
    this.restaurantReservationIvBackground = restaurantReservationIvBackground;
    this.restaurantReservationLoading = restaurantReservationLoading;
    this.restaurantReservationRvTime = restaurantReservationRvTime;
    this.restaurantReservationToolbar = restaurantReservationToolbar;
    this.restaurantReservationTvDate = restaurantReservationTvDate;
    this.restaurantReservationTvDateLabel = restaurantReservationTvDateLabel;
    this.restaurantReservationTvEmail = restaurantReservationTvEmail;
    this.restaurantReservationTvEmailLabel = restaurantReservationTvEmailLabel;
    this.restaurantReservationTvEmailWillBeSentLabel = restaurantReservationTvEmailWillBeSentLabel;
    this.restaurantReservationTvErrorNoTimeSelected = restaurantReservationTvErrorNoTimeSelected;
    this.restaurantReservationTvName = restaurantReservationTvName;
    this.restaurantReservationTvNameLabel = restaurantReservationTvNameLabel;
    this.restaurantReservationTvNotesLabel = restaurantReservationTvNotesLabel;
    this.restaurantReservationTvPartySize = restaurantReservationTvPartySize;
    this.restaurantReservationTvPartySizeLabel = restaurantReservationTvPartySizeLabel;
    this.restaurantReservationTvPhoneNumber = restaurantReservationTvPhoneNumber;
    this.restaurantReservationTvPhoneNumberLabel = restaurantReservationTvPhoneNumberLabel;
    this.restaurantReservationTvRestaurantAddress = restaurantReservationTvRestaurantAddress;
    this.restaurantReservationTvRestaurantName = restaurantReservationTvRestaurantName;
    this.restaurantReservationTvRestaurantPhone = restaurantReservationTvRestaurantPhone;
    this.restaurantReservationTvRestaurantUrl = restaurantReservationTvRestaurantUrl;
    this.restaurantReservationTvTimeLabel = restaurantReservationTvTimeLabel;
    this.restaurantReservationVGradientBackground = restaurantReservationVGradientBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantReservationConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to derive the root's layout
    // parameters. Passing false for attachToParent means the null parent is never used for
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantReservationConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the inflater uses parent
    // only to build the root's layout parameters and returns the layout's own top view. With true,
    // inflate would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_restaurant_reservation_confirm, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a layout with a missing view has already been added to
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantReservationConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // The labelled block gives every failed lookup a single exit. Each step stores its id before
    // searching and breaks on null, so control reaches the error path with id naming the first
    // absent view, and the lookups after it never run.
    missingId: {
      id = R.id.restaurantReservation_btnEditReservation;
      // findChildViewById searches the views below rootView and returns null when no view has the
      // id. The result is assigned straight to the declared type, so a view with this id but
      // another class throws ClassCastException here instead of breaking out.
      MaterialButton restaurantReservationBtnEditReservation = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationBtnEditReservation == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_btnMakeReservation;
      MaterialButton restaurantReservationBtnMakeReservation = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationBtnMakeReservation == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_etNotes;
      AppCompatEditText restaurantReservationEtNotes = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationEtNotes == null) {
        break missingId;
      }

      // Example: if both buttons and the notes field are found but no view has
      // restaurantReservation_ivBackground, this break leaves id set to that id. The exception
      // then names it, and none of the twenty-two lookups after it run.
      id = R.id.restaurantReservation_ivBackground;
      ImageView restaurantReservationIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationIvBackground == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_loading;
      ProgressBar restaurantReservationLoading = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationLoading == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_rvTime;
      RecyclerView restaurantReservationRvTime = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationRvTime == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_toolbar;
      MaterialToolbar restaurantReservationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationToolbar == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvDate;
      AppCompatTextView restaurantReservationTvDate = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvDate == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvDateLabel;
      AppCompatTextView restaurantReservationTvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvDateLabel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvEmail;
      AppCompatTextView restaurantReservationTvEmail = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvEmail == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvEmailLabel;
      AppCompatTextView restaurantReservationTvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvEmailLabel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvEmailWillBeSentLabel;
      AppCompatTextView restaurantReservationTvEmailWillBeSentLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvEmailWillBeSentLabel == null) {
        break missingId;
      }

      // Each lookup follows the same pattern, so the order of these blocks decides which id is
      // reported when several views are absent at once.
      id = R.id.restaurantReservation_tvErrorNoTimeSelected;
      AppCompatTextView restaurantReservationTvErrorNoTimeSelected = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvErrorNoTimeSelected == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvName;
      AppCompatTextView restaurantReservationTvName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvName == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvNameLabel;
      AppCompatTextView restaurantReservationTvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvNameLabel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvNotesLabel;
      AppCompatTextView restaurantReservationTvNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvNotesLabel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvPartySize;
      AppCompatTextView restaurantReservationTvPartySize = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvPartySize == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvPartySizeLabel;
      AppCompatTextView restaurantReservationTvPartySizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvPartySizeLabel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvPhoneNumber;
      AppCompatTextView restaurantReservationTvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvPhoneNumberLabel;
      AppCompatTextView restaurantReservationTvPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvPhoneNumberLabel == null) {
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

      id = R.id.restaurantReservation_tvRestaurantPhone;
      AppCompatTextView restaurantReservationTvRestaurantPhone = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvRestaurantPhone == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvRestaurantUrl;
      AppCompatTextView restaurantReservationTvRestaurantUrl = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvRestaurantUrl == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvTimeLabel;
      AppCompatTextView restaurantReservationTvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvTimeLabel == null) {
        break missingId;
      }

      // This is the last of the twenty-six lookups; control reaches the constructor call below
      // only if this one also succeeds.
      id = R.id.restaurantReservation_vGradientBackground;
      View restaurantReservationVGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationVGradientBackground == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast of rootView to RelativeLayout is the one
      // check that remains, so a root of another type fails here even when every child view was
      // found.
      return new ActivityRestaurantReservationConfirmBinding((RelativeLayout) rootView,
          restaurantReservationBtnEditReservation, restaurantReservationBtnMakeReservation,
          restaurantReservationEtNotes, restaurantReservationIvBackground,
          restaurantReservationLoading, restaurantReservationRvTime, restaurantReservationToolbar,
          restaurantReservationTvDate, restaurantReservationTvDateLabel,
          restaurantReservationTvEmail, restaurantReservationTvEmailLabel,
          restaurantReservationTvEmailWillBeSentLabel, restaurantReservationTvErrorNoTimeSelected,
          restaurantReservationTvName, restaurantReservationTvNameLabel,
          restaurantReservationTvNotesLabel, restaurantReservationTvPartySize,
          restaurantReservationTvPartySizeLabel, restaurantReservationTvPhoneNumber,
          restaurantReservationTvPhoneNumberLabel, restaurantReservationTvRestaurantAddress,
          restaurantReservationTvRestaurantName, restaurantReservationTvRestaurantPhone,
          restaurantReservationTvRestaurantUrl, restaurantReservationTvTimeLabel,
          restaurantReservationVGradientBackground);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its
    // package:type/entry name, so the message names the view as it appears in the layout rather
    // than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception reaches whoever called bind or inflate. It can be
    // told apart from other null errors only by this message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
