/*
 * View binding for header_in_page_lr. inflate creates the layout, and bind finds the left and
 * right FontTextViews under the LinearLayout root, throwing at once if either one is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class HeaderInPageLrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView headerInPageTextLeft;

  @NonNull
  public final FontTextView headerInPageTextRight;

  private HeaderInPageLrBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView headerInPageTextLeft, @NonNull FontTextView headerInPageTextRight) {
    this.rootView = rootView;
    this.headerInPageTextLeft = headerInPageTextLeft;
    this.headerInPageTextRight = headerInPageTextRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInPageLrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInPageLrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_in_page_lr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInPageLrBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Breaking out of this labelled block skips the constructor and reaches the error below.
    missingId: {
      id = R.id.header_in_page_text_left;
      FontTextView headerInPageTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (headerInPageTextLeft == null) {
        break missingId;
      }

      id = R.id.header_in_page_text_right;
      FontTextView headerInPageTextRight = ViewBindings.findChildViewById(rootView, id);
      if (headerInPageTextRight == null) {
        break missingId;
      }

      // Both views were found. The root must be a LinearLayout for the cast to succeed.
      return new HeaderInPageLrBinding((LinearLayout) rootView, headerInPageTextLeft,
          headerInPageTextRight);
    }
    // For example, a missing right view gives a message with the full resource name of
    // header_in_page_text_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
