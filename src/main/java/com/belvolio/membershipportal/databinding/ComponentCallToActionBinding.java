/*
 * Binds the call-to-action component layout, exposing its background LinearLayout and its primary
 * and secondary TextViews under a FrameLayout root. inflate builds the tree and passes the root to
 * bind. bind checks each id in turn and throws an exception naming the first one that is absent.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class ComponentCallToActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout inside the root, distinct from getRoot; styling applied to it does not reach
   * the outer FrameLayout.
   */
  @NonNull
  public final LinearLayout ctaButtonBackGround;

  @NonNull
  public final TextView ctaPrimaryText;

  @NonNull
  public final TextView ctaSecondaryText;

  private ComponentCallToActionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout ctaButtonBackGround, @NonNull TextView ctaPrimaryText,
      @NonNull TextView ctaSecondaryText) {
    this.rootView = rootView;
    this.ctaButtonBackGround = ctaButtonBackGround;
    this.ctaPrimaryText = ctaPrimaryText;
    this.ctaSecondaryText = ctaSecondaryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCallToActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's parent-dependent layout attributes are not applied, and the
    // caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCallToActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_call_to_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCallToActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first, so if the background and both texts are all missing, the message names
      // cta_buttonBackGround.
      id = R.id.cta_buttonBackGround;
      LinearLayout ctaButtonBackGround = ViewBindings.findChildViewById(rootView, id);
      if (ctaButtonBackGround == null) {
        break missingId;
      }

      id = R.id.cta_primaryText;
      TextView ctaPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (ctaPrimaryText == null) {
        break missingId;
      }

      id = R.id.cta_secondaryText;
      TextView ctaSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (ctaSecondaryText == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all lookups pass; a root of another type then
      // throws ClassCastException.
      return new ComponentCallToActionBinding((FrameLayout) rootView, ctaButtonBackGround,
          ctaPrimaryText, ctaSecondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
