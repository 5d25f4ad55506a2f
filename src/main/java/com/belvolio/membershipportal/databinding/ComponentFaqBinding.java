/*
 * Binds the FAQ layout, whose FrameLayout root holds a single RecyclerView, to an object exposing
 * both. inflate creates the layout and hands its root to bind, which looks up the one required
 * child and throws if it is absent, so an instance always has a non-null list view.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class ComponentFaqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView faqRvDetails;

  private ComponentFaqBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView faqRvDetails) {
    this.rootView = rootView;
    this.faqRvDetails = faqRvDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding to it happens separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.faq_rvDetails;
      RecyclerView faqRvDetails = ViewBindings.findChildViewById(rootView, id);
      if (faqRvDetails == null) {
        break missingId;
      }

      return new ComponentFaqBinding((FrameLayout) rootView, faqRvDetails);
    }
    // Only one lookup exists, so id always names faq_rvDetails when this point is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
