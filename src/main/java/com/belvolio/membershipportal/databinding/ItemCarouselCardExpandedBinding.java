/*
 * Binds the item_carousel_card_expanded layout, whose LinearLayout root holds a ShapeableImageView
 * and a TextView. It reuses the carouselItem_image and carouselItem_title ids found in the compact
 * carousel card, but it has no container field and no inside-title field. bind checks both views
 * and throws naming whichever one is missing first.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvolio.membershipportal.R;

public final class ItemCarouselCardExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView carouselItemImage;

  @NonNull
  public final TextView carouselItemTitle;

  private ItemCarouselCardExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView carouselItemImage, @NonNull TextView carouselItemTitle) {
    this.rootView = rootView;
    this.carouselItemImage = carouselItemImage;
    this.carouselItemTitle = carouselItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselCardExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselCardExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the LinearLayout root, not the parent, is what bind receives.
    // A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_carousel_card_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselCardExpandedBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the title, so if both are missing the exception names
    // carouselItem_image.
    missingId: {
      id = R.id.carouselItem_image;
      ShapeableImageView carouselItemImage = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemImage == null) {
        break missingId;
      }

      id = R.id.carouselItem_title;
      TextView carouselItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ItemCarouselCardExpandedBinding((LinearLayout) rootView, carouselItemImage,
          carouselItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
