/*
 * Binds the rich embedded layout, whose root is a single ImageView that also serves as the content
 * view. inflate creates it and bind wraps it without any child lookup.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvolio.membershipportal.R;

public final class RichEmbeddedLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same ImageView as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final ImageView richContent;

  private RichEmbeddedLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView richContent) {
    this.rootView = rootView;
    this.richContent = richContent;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RichEmbeddedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichEmbeddedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rich_embedded_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichEmbeddedLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to ImageView, so any other class throws ClassCastException here.
    ImageView richContent = (ImageView) rootView;

    return new RichEmbeddedLayoutBinding((ImageView) rootView, richContent);
  }
}
