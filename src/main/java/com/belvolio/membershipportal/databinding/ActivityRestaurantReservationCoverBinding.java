/*
 * Gives callers typed references to the views of the reservation cover layout, including a nested
 * binding for an included error layout. The inflate overloads inflate
 * R.layout.activity_restaurant_reservation_cover and pass the root to bind. bind finds ten child
 * views in a fixed order, wraps the error view in its own binding as soon as it is found, and
 * builds this binding only when every lookup succeeds. The first absent view ends the lookups and
 * causes a NullPointerException that names its id.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.belvolio.membershipportal.R;

public final class ActivityRestaurantReservationCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a LayoutErrorBinding rather than the raw View, so the included error layout's inner
   * views are reached through this object's members and not through lookups on the root.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final MaterialButton restaurantReservationBtnMakeReservation;

  @NonNull
  public final ImageView restaurantReservationIvBackground;

  /**
   * Typed as ConstraintLayout, so a view with this id of another class makes bind throw
   * ClassCastException at the assignment instead of breaking out of the lookups.
   */
  @NonNull
  public final ConstraintLayout restaurantReservationMlContainer;

  @NonNull
  public final MaterialToolbar restaurantReservationToolbar;

  @NonNull
  public final TextView restaurantReservationTvRestaurantAddress;

  @NonNull
  public final TextView restaurantReservationTvRestaurantName;

  @NonNull
  public final TextView restaurantReservationTvRestaurantPhone;

  @NonNull
  public final TextView restaurantReservationTvRestaurantUrl;

  @NonNull
  public final View restaurantReservationVGradientBackground;

  /**
   * Private and assignment-only; bind supplies each argument after checking that it is non-null.
   * The four TextView parameters sit next to each other, so their order must match the call in
   * bind or views end up in the wrong fields without a compile error.
   */
  private ActivityRestaurantReservationCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutErrorBinding layoutError,
      @NonNull MaterialButton restaurantReservationBtnMakeReservation,
      @NonNull ImageView restaurantReservationIvBackground,
      @NonNull ConstraintLayout restaurantReservationMlContainer,
      @NonNull MaterialToolbar restaurantReservationToolbar,
      @NonNull TextView restaurantReservationTvRestaurantAddress,
      @NonNull TextView restaurantReservationTvRestaurantName,
      @NonNull TextView restaurantReservationTvRestaurantPhone,
      @NonNull TextView restaurantReservationTvRestaurantUrl,
      @NonNull View restaurantReservationVGradientBackground) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.restaurantReservationBtnMakeReservation = restaurantReservationBtnMakeReservation;
    this.restaurantReservationIvBackground = restaurantReservationIvBackground;
    this.restaurantReservationMlContainer = restaurantReservationMlContainer;
    this.restaurantReservationToolbar = restaurantReservationToolbar;
    this.restaurantReservationTvRestaurantAddress = restaurantReservationTvRestaurantAddress;
    this.restaurantReservationTvRestaurantName = restaurantReservationTvRestaurantName;
    this.restaurantReservationTvRestaurantPhone = restaurantReservationTvRestaurantPhone;
    this.restaurantReservationTvRestaurantUrl = restaurantReservationTvRestaurantUrl;
    this.restaurantReservationVGradientBackground = restaurantReservationVGradientBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantReservationCoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantReservationCoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the confirmation binding, attachToRoot is false, so the returned view is the layout's
    // own top view and parent only supplies its layout parameters. When attachToParent is true,
    // addView attaches the root afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_restaurant_reservation_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantReservationCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The error view is looked up first, so if it is absent along with others, its id is the one
      // reported.
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups. Any exception it throws
      // propagates from here, and the later ids are never checked.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.restaurantReservation_btnMakeReservation;
      MaterialButton restaurantReservationBtnMakeReservation = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationBtnMakeReservation == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_ivBackground;
      ImageView restaurantReservationIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationIvBackground == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_mlContainer;
      ConstraintLayout restaurantReservationMlContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationMlContainer == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_toolbar;
      MaterialToolbar restaurantReservationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationToolbar == null) {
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

      id = R.id.restaurantReservation_vGradientBackground;
      View restaurantReservationVGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationVGradientBackground == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is cast to RelativeLayout, and the
      // nested binding is passed in place of the raw error view.
      return new ActivityRestaurantReservationCoverBinding((RelativeLayout) rootView,
          binding_layoutError, restaurantReservationBtnMakeReservation,
          restaurantReservationIvBackground, restaurantReservationMlContainer,
          restaurantReservationToolbar, restaurantReservationTvRestaurantAddress,
          restaurantReservationTvRestaurantName, restaurantReservationTvRestaurantPhone,
          restaurantReservationTvRestaurantUrl, restaurantReservationVGradientBackground);
    }
    // After a break, id holds the failing lookup's id. For example, if the error view and the
    // button are found but restaurantReservation_ivBackground is absent, the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
