/*
 * Binds the inflated reservation availability layout to typed view references, so callers reach
 * each child without repeated id lookups. The inflate methods inflate the layout resource and pass
 * its root to bind, or callers can call bind on a root they already hold. bind looks up every
 * required child in a fixed order and, only when all are found, passes them to the private
 * constructor. Each field is final and set once there, so a binding holds the views present when
 * bind ran. The first missing child stops the lookups and raises a NullPointerException naming
 * that id's resource.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.belvolio.membershipportal.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from the static inflate and bind methods, because the constructor is private.
 */
public final class ActivityRestaurantReservationCheckAvailabilityBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the supplied root to that type;
   * getRoot is its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included error layout. bind builds it with LayoutErrorBinding.bind
   * instead of storing the found view directly, so callers reach that layout's children through
   * this field.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final MaterialButton restaurantReservationBtnMakeReservation;

  /**
   * The minus and plus image buttons are stored separately from the party size field. Nothing in
   * this class adds listeners, so callers must make any link between the buttons and that field.
   */
  @NonNull
  public final AppCompatImageButton restaurantReservationBtnPartySizeMinus;

  @NonNull
  public final AppCompatImageButton restaurantReservationBtnPartySizePlus;

  /**
   * Each edit text is exposed as AppCompatEditText. bind assigns the generic lookup result
   * straight to that type, so a view of an incompatible class under one of these ids fails with a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatEditText restaurantReservationEtDate;

  @NonNull
  public final AppCompatEditText restaurantReservationEtEmail;

  @NonNull
  public final AppCompatEditText restaurantReservationEtFirstName;

  @NonNull
  public final AppCompatEditText restaurantReservationEtLastName;

  @NonNull
  public final AppCompatEditText restaurantReservationEtPartySize;

  @NonNull
  public final AppCompatEditText restaurantReservationEtPhoneNumber;

  @NonNull
  public final AppCompatEditText restaurantReservationEtTime;

  @NonNull
  public final ImageView restaurantReservationIvBackground;

  /**
   * Exposed with no visibility change; callers receive whatever initial state the layout declares.
   */
  @NonNull
  public final ProgressBar restaurantReservationLoading;

  @NonNull
  public final MaterialToolbar restaurantReservationToolbar;

  /**
   * Error and label text views are held as separate fields even for the same input, and bind
   * requires every one of them. Removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView restaurantReservationTvDateError;

  @NonNull
  public final TextView restaurantReservationTvDateLabel;

  @NonNull
  public final TextView restaurantReservationTvEmailError;

  @NonNull
  public final TextView restaurantReservationTvEmailLabel;

  @NonNull
  public final TextView restaurantReservationTvFirstNameError;

  @NonNull
  public final TextView restaurantReservationTvFirstNameLabel;

  @NonNull
  public final TextView restaurantReservationTvLastNameError;

  @NonNull
  public final TextView restaurantReservationTvLastNameLabel;

  /**
   * Party size has a label field but no error text field, unlike the other inputs.
   */
  @NonNull
  public final TextView restaurantReservationTvPartySizeLabel;

  @NonNull
  public final TextView restaurantReservationTvPhoneError;

  @NonNull
  public final TextView restaurantReservationTvPhoneNumberLabel;

  /**
   * Restaurant detail text views are bound like the form views, with no text set here; callers
   * fill them in.
   */
  @NonNull
  public final TextView restaurantReservationTvRestaurantAddress;

  @NonNull
  public final TextView restaurantReservationTvRestaurantName;

  @NonNull
  public final TextView restaurantReservationTvRestaurantPhone;

  @NonNull
  public final TextView restaurantReservationTvRestaurantUrl;

  @NonNull
  public final TextView restaurantReservationTvTimeError;

  @NonNull
  public final TextView restaurantReservationTvTimeLabel;

  /**
   * Typed only as View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View restaurantReservationVGradientBackground;

  private ActivityRestaurantReservationCheckAvailabilityBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutErrorBinding layoutError,
      @NonNull MaterialButton restaurantReservationBtnMakeReservation,
      @NonNull AppCompatImageButton restaurantReservationBtnPartySizeMinus,
      @NonNull AppCompatImageButton restaurantReservationBtnPartySizePlus,
      @NonNull AppCompatEditText restaurantReservationEtDate,
      @NonNull AppCompatEditText restaurantReservationEtEmail,
      @NonNull AppCompatEditText restaurantReservationEtFirstName,
      @NonNull AppCompatEditText restaurantReservationEtLastName,
      @NonNull AppCompatEditText restaurantReservationEtPartySize,
      @NonNull AppCompatEditText restaurantReservationEtPhoneNumber,
      @NonNull AppCompatEditText restaurantReservationEtTime,
      @NonNull ImageView restaurantReservationIvBackground,
      @NonNull ProgressBar restaurantReservationLoading, @NonNull MaterialToolbar restaurantReservationToolbar,
      @NonNull TextView restaurantReservationTvDateError,
      @NonNull TextView restaurantReservationTvDateLabel,
      @NonNull TextView restaurantReservationTvEmailError,
      @NonNull TextView restaurantReservationTvEmailLabel,
      @NonNull TextView restaurantReservationTvFirstNameError,
      @NonNull TextView restaurantReservationTvFirstNameLabel,
      @NonNull TextView restaurantReservationTvLastNameError,
      @NonNull TextView restaurantReservationTvLastNameLabel,
      @NonNull TextView restaurantReservationTvPartySizeLabel,
      @NonNull TextView restaurantReservationTvPhoneError,
      @NonNull TextView restaurantReservationTvPhoneNumberLabel,
      @NonNull TextView restaurantReservationTvRestaurantAddress,
      @NonNull TextView restaurantReservationTvRestaurantName,
      @NonNull TextView restaurantReservationTvRestaurantPhone,
      @NonNull TextView restaurantReservationTvRestaurantUrl,
      @NonNull TextView restaurantReservationTvTimeError,
      @NonNull TextView restaurantReservationTvTimeLabel,
      @NonNull View restaurantReservationVGradientBackground) {
    // Assignment order mirrors parameter order, which in turn must match the argument order in
    // bind. Many parameters share a type, so swapping two of them would still compile and silently
    // bind the wrong views.
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.restaurantReservationBtnMakeReservation = restaurantReservationBtnMakeReservation;
    this.restaurantReservationBtnPartySizeMinus = restaurantReservationBtnPartySizeMinus;
    this.restaurantReservationBtnPartySizePlus = restaurantReservationBtnPartySizePlus;
    this.restaurantReservationEtDate = restaurantReservationEtDate;
    this.restaurantReservationEtEmail = restaurantReservationEtEmail;
    this.restaurantReservationEtFirstName = restaurantReservationEtFirstName;
    this.restaurantReservationEtLastName = restaurantReservationEtLastName;
    this.restaurantReservationEtPartySize = restaurantReservationEtPartySize;
    this.restaurantReservationEtPhoneNumber = restaurantReservationEtPhoneNumber;
    this.restaurantReservationEtTime = restaurantReservationEtTime;
    this.restaurantReservationIvBackground = restaurantReservationIvBackground;
    this.restaurantReservationLoading = restaurantReservationLoading;
    this.restaurantReservationToolbar = restaurantReservationToolbar;
    this.restaurantReservationTvDateError = restaurantReservationTvDateError;
    this.restaurantReservationTvDateLabel = restaurantReservationTvDateLabel;
    this.restaurantReservationTvEmailError = restaurantReservationTvEmailError;
    this.restaurantReservationTvEmailLabel = restaurantReservationTvEmailLabel;
    this.restaurantReservationTvFirstNameError = restaurantReservationTvFirstNameError;
    this.restaurantReservationTvFirstNameLabel = restaurantReservationTvFirstNameLabel;
    this.restaurantReservationTvLastNameError = restaurantReservationTvLastNameError;
    this.restaurantReservationTvLastNameLabel = restaurantReservationTvLastNameLabel;
    this.restaurantReservationTvPartySizeLabel = restaurantReservationTvPartySizeLabel;
    this.restaurantReservationTvPhoneError = restaurantReservationTvPhoneError;
    this.restaurantReservationTvPhoneNumberLabel = restaurantReservationTvPhoneNumberLabel;
    this.restaurantReservationTvRestaurantAddress = restaurantReservationTvRestaurantAddress;
    this.restaurantReservationTvRestaurantName = restaurantReservationTvRestaurantName;
    this.restaurantReservationTvRestaurantPhone = restaurantReservationTvRestaurantPhone;
    this.restaurantReservationTvRestaurantUrl = restaurantReservationTvRestaurantUrl;
    this.restaurantReservationTvTimeError = restaurantReservationTvTimeError;
    this.restaurantReservationTvTimeLabel = restaurantReservationTvTimeLabel;
    this.restaurantReservationVGradientBackground = restaurantReservationVGradientBackground;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind. The return type is narrower than the
   * interface's View, which a covariant override allows.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static ActivityRestaurantReservationCheckAvailabilityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly below.
   */
  @NonNull
  public static ActivityRestaurantReservationCheckAvailabilityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when the caller wants attaching. With a parent given,
    // LayoutInflater then still uses it to build the root's layout params but returns the inflated
    // root rather than the parent. bind needs that root, so attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_restaurant_reservation_check_availability, parent, false);
    if (attachToParent) {
      // Added only after inflation finishes, so the root arrives in the parent carrying the layout
      // params the parent produced.
      parent.addView(root);
    }
    // The result of bind is returned whether or not the root was attached; a missing view still
    // throws after addView has run.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout with every listed id among the views below it. Each
   * call performs all lookups again and returns a new binding; nothing is cached between calls.
   */
  @NonNull
  public static ActivityRestaurantReservationCheckAvailabilityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path after it. The block ends in a return, so the code after it runs only on a break.
    missingId: {
      // The error layout is looked up first. Unlike the other lookups, id is set only after this
      // one fails, but either order leaves id holding the missing view's id when the break
      // happens.
      View layoutError = ViewBindings.findChildViewById(rootView, R.id.layoutError);
      if (layoutError == null) {
        id = R.id.layoutError;
        break missingId;
      }
      // Wrapped in its nested binding type before the remaining lookups run.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);
      // From here on, id is set before each lookup, so a break leaves it pointing at the view just
      // sought. For example, if every view through etDate exists but etEmail does not, the etEmail
      // check breaks with id still equal to the etEmail id, and the thrown message names that
      // resource.
      id = R.id.restaurantReservation_btnMakeReservation;
      MaterialButton restaurantReservationBtnMakeReservation = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationBtnMakeReservation == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_btnPartySizeMinus;
      // Each later lookup follows the same pattern: set id, search below the root, and break on
      // null. Reordering these steps only changes which missing view is reported first when
      // several are absent.
      AppCompatImageButton restaurantReservationBtnPartySizeMinus = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationBtnPartySizeMinus == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_btnPartySizePlus;
      AppCompatImageButton restaurantReservationBtnPartySizePlus = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationBtnPartySizePlus == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_etDate;
      AppCompatEditText restaurantReservationEtDate = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationEtDate == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_etEmail;
      AppCompatEditText restaurantReservationEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationEtEmail == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_etFirstName;
      AppCompatEditText restaurantReservationEtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationEtFirstName == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_etLastName;
      AppCompatEditText restaurantReservationEtLastName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationEtLastName == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_etPartySize;
      // The party size field is required here even though the plus and minus buttons sit beside
      // it. A layout that drops the field fails here, not at the button lookups above.
      AppCompatEditText restaurantReservationEtPartySize = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationEtPartySize == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_etPhoneNumber;
      AppCompatEditText restaurantReservationEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_etTime;
      AppCompatEditText restaurantReservationEtTime = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationEtTime == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_ivBackground;
      ImageView restaurantReservationIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationIvBackground == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_loading;
      // The progress bar is required like the other views, so a layout variant without it cannot
      // be bound by this class.
      ProgressBar restaurantReservationLoading = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationLoading == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_toolbar;
      MaterialToolbar restaurantReservationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationToolbar == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvDateError;
      TextView restaurantReservationTvDateError = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvDateError == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvDateLabel;
      TextView restaurantReservationTvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvDateLabel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvEmailError;
      TextView restaurantReservationTvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvEmailError == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvEmailLabel;
      TextView restaurantReservationTvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvEmailLabel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvFirstNameError;
      TextView restaurantReservationTvFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvFirstNameError == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvFirstNameLabel;
      TextView restaurantReservationTvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvLastNameError;
      TextView restaurantReservationTvLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvLastNameError == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvLastNameLabel;
      TextView restaurantReservationTvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvLastNameLabel == null) {
        break missingId;
      }

      // Only the party size label is required; no error text view is sought for party size.
      id = R.id.restaurantReservation_tvPartySizeLabel;
      TextView restaurantReservationTvPartySizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvPartySizeLabel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvPhoneError;
      TextView restaurantReservationTvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvPhoneError == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvPhoneNumberLabel;
      TextView restaurantReservationTvPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvRestaurantAddress;
      TextView restaurantReservationTvRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvRestaurantName;
      TextView restaurantReservationTvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvRestaurantName == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvRestaurantPhone;
      TextView restaurantReservationTvRestaurantPhone = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvRestaurantPhone == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvRestaurantUrl;
      TextView restaurantReservationTvRestaurantUrl = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvRestaurantUrl == null) {
        break missingId;
      }

      // The time error view is checked before its label, reversing the label-then-error order used
      // for date. Only the message on failure depends on this order.
      id = R.id.restaurantReservation_tvTimeError;
      TextView restaurantReservationTvTimeError = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvTimeError == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvTimeLabel;
      TextView restaurantReservationTvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvTimeLabel == null) {
        break missingId;
      }

      // The final lookup accepts any View subclass. Reaching the return below means all required
      // ids were found.
      id = R.id.restaurantReservation_vGradientBackground;
      View restaurantReservationVGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationVGradientBackground == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type fails here
      // with a ClassCastException, after all lookups have succeeded. The arguments follow the
      // constructor's parameter order exactly.
      return new ActivityRestaurantReservationCheckAvailabilityBinding((RelativeLayout) rootView,
          binding_layoutError, restaurantReservationBtnMakeReservation,
          restaurantReservationBtnPartySizeMinus, restaurantReservationBtnPartySizePlus,
          restaurantReservationEtDate, restaurantReservationEtEmail,
          restaurantReservationEtFirstName, restaurantReservationEtLastName,
          restaurantReservationEtPartySize, restaurantReservationEtPhoneNumber,
          restaurantReservationEtTime, restaurantReservationIvBackground,
          restaurantReservationLoading, restaurantReservationToolbar,
          restaurantReservationTvDateError, restaurantReservationTvDateLabel,
          restaurantReservationTvEmailError, restaurantReservationTvEmailLabel,
          restaurantReservationTvFirstNameError, restaurantReservationTvFirstNameLabel,
          restaurantReservationTvLastNameError, restaurantReservationTvLastNameLabel,
          restaurantReservationTvPartySizeLabel, restaurantReservationTvPhoneError,
          restaurantReservationTvPhoneNumberLabel, restaurantReservationTvRestaurantAddress,
          restaurantReservationTvRestaurantName, restaurantReservationTvRestaurantPhone,
          restaurantReservationTvRestaurantUrl, restaurantReservationTvTimeError,
          restaurantReservationTvTimeLabel, restaurantReservationVGradientBackground);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
