package com.belvolio.tracking.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The footer has no child views; the binding only wraps its LinearLayout root.
 */
public final class ViewFooterMlseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewFooterMlseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterMlseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ViewFooterMlseBinding((LinearLayout) rootView);
  }
}
