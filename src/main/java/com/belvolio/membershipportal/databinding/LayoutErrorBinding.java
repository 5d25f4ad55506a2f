/*
 * Binds the error layout, a LinearLayout holding an icon, a title, a message and a MaterialButton,
 * to typed fields. inflate creates the hierarchy and passes it to bind. bind looks up the four
 * children in a fixed order and constructs the binding only when all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.belvolio.membershipportal.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialButton, so Material button styling methods are available without a cast.
   */
  @NonNull
  public final MaterialButton layoutErrorButton;

  @NonNull
  public final ImageView layoutErrorIcon;

  @NonNull
  public final TextView layoutErrorMessage;

  @NonNull
  public final TextView layoutErrorTitle;

  private LayoutErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton layoutErrorButton, @NonNull ImageView layoutErrorIcon,
      @NonNull TextView layoutErrorMessage, @NonNull TextView layoutErrorTitle) {
    this.rootView = rootView;
    this.layoutErrorButton = layoutErrorButton;
    this.layoutErrorIcon = layoutErrorIcon;
    this.layoutErrorMessage = layoutErrorMessage;
    this.layoutErrorTitle = layoutErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; it is added to parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The lookup order is button, icon, message, title; when several ids are missing, only the
      // first in this order is reported, for example the button over the title.
      id = R.id.layoutError_button;
      // A child whose class does not match the declared type throws ClassCastException here
      // instead of being treated as missing.
      MaterialButton layoutErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorButton == null) {
        break missingId;
      }

      id = R.id.layoutError_icon;
      ImageView layoutErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIcon == null) {
        break missingId;
      }

      id = R.id.layoutError_message;
      TextView layoutErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorMessage == null) {
        break missingId;
      }

      id = R.id.layoutError_title;
      TextView layoutErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutErrorBinding((LinearLayout) rootView, layoutErrorButton, layoutErrorIcon,
          layoutErrorMessage, layoutErrorTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
