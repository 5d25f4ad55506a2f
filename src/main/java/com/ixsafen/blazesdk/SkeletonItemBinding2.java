/*
 * View binding for the skeleton grid item, pairing the ConstraintLayout root with the
 * SkeletonItemCustomView found inside it.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.widgets.skeletons.SkeletonItemCustomView;

public final class SkeletonItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkeletonItemCustomView skeletonItem;

  public SkeletonItemBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final SkeletonItemCustomView skeletonItem) {
    this.rootView = rootView;
    this.skeletonItem = skeletonItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent build layout params from
    // the XML without adding the view yet.
    View root = inflater.inflate(R.layout.blaze_layout_skeleton_grid_item, parent, false);
    // Attaching happens separately and only on request, so callers such as adapters can pass false
    // and let the container add the view.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches the root's subtree, and the cast requires
    // blaze_skeleton_widgetGridCustomView to be a SkeletonItemCustomView.
    return new SkeletonItemBinding2((ConstraintLayout) root,
        (SkeletonItemCustomView) root.findViewById(R.id.blaze_skeleton_widgetGridCustomView));
  }
}
