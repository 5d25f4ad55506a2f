/*
 * Binds the rich_quote_layout resource, whose LinearLayout root must contain a LinearLayout child
 * with the rich_content ID. inflate creates the tree and delegates to bind, which throws a
 * NullPointerException naming the ID when that child cannot be found.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class RichQuoteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout richContent;

  private RichQuoteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout richContent) {
    this.rootView = rootView;
    this.richContent = richContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; with attachToParent
    // true a null parent fails at addView.
    View root = inflater.inflate(R.layout.rich_quote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichQuoteLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rich_content;
      // Only descendants of the root are searched, so a root that itself carries rich_content does
      // not satisfy this lookup.
      LinearLayout richContent = ViewBindings.findChildViewById(rootView, id);
      if (richContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
      return new RichQuoteLayoutBinding((LinearLayout) rootView, richContent);
    }
    // The id variable still holds the failed lookup, so the message names rich_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
