/*
 * Binds the carousel component layout, which has a RecyclerView list and a title TextView under a
 * LinearLayout root. bind checks the list, then the title, and throws naming whichever is missing
 * first; otherwise the binding keeps both.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class ComponentCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This binding sets no adapter or layout manager, and a RecyclerView without a layout manager
   * lays out no items.
   */
  @NonNull
  public final RecyclerView carouselList;

  @NonNull
  public final TextView carouselTitle;

  private ComponentCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView carouselList, @NonNull TextView carouselTitle) {
    this.rootView = rootView;
    this.carouselList = carouselList;
    this.carouselTitle = carouselTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; with attachToParent true, the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.component_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.carousel_list;
      RecyclerView carouselList = ViewBindings.findChildViewById(rootView, id);
      if (carouselList == null) {
        break missingId;
      }

      // Reached only when the list was found, so a message naming carousel_title means the list is
      // present and the title is not.
      id = R.id.carousel_title;
      TextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitle == null) {
        break missingId;
      }

      return new ComponentCarouselBinding((LinearLayout) rootView, carouselList, carouselTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
