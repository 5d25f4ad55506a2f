/*
 * Wraps a footer view that must be a LinearLayout and has no child lookups; bind checks for null
 * and casts, and getRoot returns the cast view.
 */
package com.belvolio.tracking.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewFooterRogersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewFooterRogersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterRogersBinding bind(@NonNull View rootView) {
    // A null would otherwise pass the cast without error and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFooterRogersBinding((LinearLayout) rootView);
  }
}
