/*
 * View binding for the skeleton row layout. Its root view is itself the SkeletonItemCustomView, so
 * both fields hold the same view.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixsafen.blazesdk.widgets.skeletons.SkeletonItemCustomView;

public final class SkeletonRowItemBinding implements ViewBinding {
  @NonNull
  private final SkeletonItemCustomView rootView;

  @NonNull
  public final SkeletonItemCustomView widgetRowCustomView;

  private SkeletonRowItemBinding(@NonNull SkeletonItemCustomView rootView,
      @NonNull SkeletonItemCustomView widgetRowCustomView) {
    this.rootView = rootView;
    this.widgetRowCustomView = widgetRowCustomView;
  }

  @Override
  @NonNull
  public SkeletonItemCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so the parent supplies layout params without
    // attaching it. When attaching is asked for, it is done by a separate addView.
    View root = inflater.inflate(R.layout.blaze_layout_skeleton_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a SkeletonItemCustomView, or this cast throws ClassCastException.
    SkeletonItemCustomView view = (SkeletonItemCustomView) root;
    return new SkeletonRowItemBinding(view, view);
  }
}
