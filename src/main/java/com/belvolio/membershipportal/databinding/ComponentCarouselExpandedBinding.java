/*
 * Binds the expanded carousel layout, which holds only a RecyclerView under a LinearLayout root.
 * It uses the same carousel_list id as the regular carousel binding but has no title view, so bind
 * makes a single lookup and throws naming carousel_list if that view is absent.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class ComponentCarouselExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * There is no title field here, so no title text can be set through this binding.
   */
  @NonNull
  public final RecyclerView carouselList;

  private ComponentCarouselExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView carouselList) {
    this.rootView = rootView;
    this.carouselList = carouselList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCarouselExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCarouselExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens after inflation and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.component_carousel_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCarouselExpandedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.carousel_list;
      RecyclerView carouselList = ViewBindings.findChildViewById(rootView, id);
      if (carouselList == null) {
        break missingId;
      }

      // With a single lookup, reaching here means the list exists; the cast to LinearLayout then
      // throws if the root is of another type.
      return new ComponentCarouselExpandedBinding((LinearLayout) rootView, carouselList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
