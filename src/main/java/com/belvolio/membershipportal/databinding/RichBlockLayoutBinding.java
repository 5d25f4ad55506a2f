/*
 * Binds the rich block layout, whose root LinearLayout is itself the content view, so the binding
 * holds no separate children. inflate creates the view and bind wraps it without any id lookup.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvolio.membershipportal.R;

public final class RichBlockLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout richContent;

  private RichBlockLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout richContent) {
    this.rootView = rootView;
    this.richContent = richContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichBlockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichBlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rich_block_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichBlockLayoutBinding bind(@NonNull View rootView) {
    // Explicit null check, because no child lookup would otherwise fail first; the message is just
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is searched: the root is cast and used directly, so a root of another class throws
    // ClassCastException.
    LinearLayout richContent = (LinearLayout) rootView;

    return new RichBlockLayoutBinding((LinearLayout) rootView, richContent);
  }
}
