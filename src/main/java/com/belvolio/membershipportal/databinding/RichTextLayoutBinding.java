/*
 * Binds the rich_text_layout resource, whose root is a single TextView. The binding has no child
 * lookups: the root itself is exposed as richContent.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvolio.membershipportal.R;

public final class RichTextLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView richContent;

  private RichTextLayoutBinding(@NonNull TextView rootView, @NonNull TextView richContent) {
    this.rootView = rootView;
    this.richContent = richContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RichTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.rich_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichTextLayoutBinding bind(@NonNull View rootView) {
    // An explicit null check reports "rootView" before the cast would fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // richContent and the root are the same object, so changing one changes the other.
    TextView richContent = (TextView) rootView;

    // A root that is not a TextView throws ClassCastException.
    return new RichTextLayoutBinding((TextView) rootView, richContent);
  }
}
