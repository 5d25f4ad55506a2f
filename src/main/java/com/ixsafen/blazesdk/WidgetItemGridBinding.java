/*
 * Inflates a grid item whose layout root is the custom view itself, so the root and the named
 * field are one object.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView;

public final class WidgetItemGridBinding implements ViewBinding {
  @NonNull
  private final WidgetItemCustomView rootView;

  @NonNull
  public final WidgetItemCustomView blazeWidgetCustomViewGrid;

  private WidgetItemGridBinding(@NonNull WidgetItemCustomView rootView,
      @NonNull WidgetItemCustomView blazeWidgetCustomViewGrid) {
    this.rootView = rootView;
    this.blazeWidgetCustomViewGrid = blazeWidgetCustomViewGrid;
  }

  @Override
  @NonNull
  public WidgetItemCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params still apply, then adds the view only when
    // asked; asking with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.blaze_layout_item_widget_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout root of any other class throws ClassCastException.
    WidgetItemCustomView view = (WidgetItemCustomView) root;
    return new WidgetItemGridBinding(view, view);
  }
}
