/*
 * Binds the restaurant reservation gallery layout. inflate builds the tree, and bind finds the
 * close button, the index text and the ViewPager2 under the RelativeLayout root, keeping all three
 * as final references. A missing view stops bind with an exception naming its id; otherwise
 * getRoot returns that same root for display.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belvolio.membershipportal.R;

public final class ActivityRestaurantReservationGalleryBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout because bind casts the root to that type; a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton restaurantReservationBtnClose;

  @NonNull
  public final TextView restaurantReservationTvIndex;

  /**
   * A ViewPager2 shows pages only through an adapter; this binding holds the reference and sets
   * none.
   */
  @NonNull
  public final ViewPager2 restaurantReservationVpGallery;

  private ActivityRestaurantReservationGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton restaurantReservationBtnClose,
      @NonNull TextView restaurantReservationTvIndex,
      @NonNull ViewPager2 restaurantReservationVpGallery) {
    this.rootView = rootView;
    this.restaurantReservationBtnClose = restaurantReservationBtnClose;
    this.restaurantReservationTvIndex = restaurantReservationTvIndex;
    this.restaurantReservationVpGallery = restaurantReservationVpGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantReservationGalleryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantReservationGalleryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; adding the root to the parent
    // is the separate step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_restaurant_reservation_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantReservationGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first failing lookup exits this block with id set to that view's id; e.g. if only the
    // index text is absent, the message names restaurantReservation_tvIndex.
    missingId: {
      id = R.id.restaurantReservation_btnClose;
      ImageButton restaurantReservationBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationBtnClose == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_tvIndex;
      TextView restaurantReservationTvIndex = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationTvIndex == null) {
        break missingId;
      }

      id = R.id.restaurantReservation_vpGallery;
      ViewPager2 restaurantReservationVpGallery = ViewBindings.findChildViewById(rootView, id);
      if (restaurantReservationVpGallery == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed, so every field is non-null.
      return new ActivityRestaurantReservationGalleryBinding((RelativeLayout) rootView,
          restaurantReservationBtnClose, restaurantReservationTvIndex,
          restaurantReservationVpGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
