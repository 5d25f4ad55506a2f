/*
 * View binding for the widget row layout. Its root is the WidgetItemCustomView itself, so rootView
 * and widgetRowCustomView are the same object.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView;

public final class StoryItemBinding implements ViewBinding {
  @NonNull
  private final WidgetItemCustomView rootView;

  @NonNull
  public final WidgetItemCustomView widgetRowCustomView;

  private StoryItemBinding(@NonNull WidgetItemCustomView rootView,
      @NonNull WidgetItemCustomView widgetRowCustomView) {
    this.rootView = rootView;
    this.widgetRowCustomView = widgetRowCustomView;
  }

  @Override
  @NonNull
  public WidgetItemCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent supplies layout params; addView
    // attaches it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.blaze_layout_item_widget_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A root of any other type makes this cast throw ClassCastException.
    WidgetItemCustomView view = (WidgetItemCustomView) root;
    return new StoryItemBinding(view, view);
  }
}
