/*
 * Wraps the media_tag_item_separator layout, whose root is itself an ImageView, so the single
 * exposed view and the root are the same object. Both inflate overloads end in bind, which can
 * also be called directly on a view that was inflated elsewhere.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belravel.nba.mobileapp.R;

/**
 * A view binding implementation for `R.layout.media_tag_item_separator` that relates to an XML
 * layout resource.
 */
public final class MediaTagItemSeparatorBinding implements ViewBinding {
  /**
   * Returned by getRoot and always the same instance as mediaTagSeparator, because bind passes the
   * one root view for both.
   */
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView mediaTagSeparator;

  private MediaTagItemSeparatorBinding(@NonNull ImageView rootView,
      @NonNull ImageView mediaTagSeparator) {
    this.rootView = rootView;
    this.mediaTagSeparator = mediaTagSeparator;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaTagItemSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaTagItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view yet. The next step attaches the view only when asked, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.media_tag_item_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaTagItemSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly with no ID lookup, so a root that is not an ImageView fails here
    // with ClassCastException rather than with a missing-view message.
    ImageView mediaTagSeparator = (ImageView) rootView;
    return new MediaTagItemSeparatorBinding((ImageView) rootView, mediaTagSeparator);
  }
}
