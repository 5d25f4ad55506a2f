/*
 * Binds the item_carousel_card layout, a RelativeLayout root holding a ShapeableImageView, a
 * FrameLayout and two TextViews. inflate creates the views, and bind resolves all four children by
 * id in the order image, image container, title, inside title. A binding is returned only when
 * every one of them is present. Any absent view ends in a NullPointerException whose message
 * carries that view's resource name.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belvolio.membershipportal.R;

public final class ItemCarouselCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView carouselItemImage;

  @NonNull
  public final FrameLayout carouselItemImageContainer;

  @NonNull
  public final TextView carouselItemTitle;

  /**
   * A second title view found under its own id. Both title fields are separate TextViews, so text
   * set on one does not appear in the other.
   */
  @NonNull
  public final TextView carouselItemTitleInside;

  private ItemCarouselCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView carouselItemImage,
      @NonNull FrameLayout carouselItemImageContainer, @NonNull TextView carouselItemTitle,
      @NonNull TextView carouselItemTitleInside) {
    this.rootView = rootView;
    this.carouselItemImage = carouselItemImage;
    this.carouselItemImageContainer = carouselItemImageContainer;
    this.carouselItemTitle = carouselItemTitle;
    this.carouselItemTitleInside = carouselItemTitleInside;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card root, not the parent. Attaching is
    // done explicitly afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carouselItem_image;
      ShapeableImageView carouselItemImage = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemImage == null) {
        break missingId;
      }

      // Each child is found by id from the root, so how deeply it sits in the tree does not affect
      // the lookup.
      id = R.id.carouselItem_imageContainer;
      FrameLayout carouselItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemImageContainer == null) {
        break missingId;
      }

      id = R.id.carouselItem_title;
      TextView carouselItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemTitle == null) {
        break missingId;
      }

      id = R.id.carouselItem_titleInside;
      TextView carouselItemTitleInside = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemTitleInside == null) {
        break missingId;
      }

      return new ItemCarouselCardBinding((RelativeLayout) rootView, carouselItemImage,
          carouselItemImageContainer, carouselItemTitle, carouselItemTitleInside);
    }
    // Reached only through a break, when id holds the id of the first missing view. For example,
    // it is R.id.carouselItem_title if the image and the container were found but the title was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
