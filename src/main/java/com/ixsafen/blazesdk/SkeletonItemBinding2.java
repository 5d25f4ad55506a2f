package com.ixsafen.blazesdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.widgets.skeletons.SkeletonItemCustomView;

/**
 * Holds a root layout and a single skeleton item view; this class has no inflate method.
 */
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
}
