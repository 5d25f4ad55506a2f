/*
 * Wraps the media_tag_item_textview layout, where the root TextView is also the one exposed view,
 * mediaCardTag. The one-argument inflate passes a null parent and no attach, and both overloads
 * hand the inflated view to bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belravel.nba.mobileapp.R;

/**
 * A view binding implementation for `R.layout.media_tag_item_textview` that relates to an XML
 * layout resource.
 */
public final class MediaTagItemTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same object as rootView, because bind reuses the root for both fields.
   */
  @NonNull
  public final TextView mediaCardTag;

  private MediaTagItemTextviewBinding(@NonNull TextView rootView,
      @NonNull TextView mediaCardTag) {
    this.rootView = rootView;
    this.mediaCardTag = mediaCardTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaTagItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaTagItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to the parent below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.media_tag_item_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaTagItemTextviewBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names the argument, even though the
    // parameter is annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search, so a root of any other type fails this cast with
    // ClassCastException.
    TextView mediaCardTag = (TextView) rootView;
    return new MediaTagItemTextviewBinding((TextView) rootView, mediaCardTag);
  }
}
