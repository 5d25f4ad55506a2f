/*
 * Binds the rich_list_layout resource to typed fields. inflate builds the view tree and passes it
 * to bind, which finds the two required children and wraps them with the RelativeLayout root in an
 * immutable holder. If either child is absent, bind throws a NullPointerException naming that ID,
 * so a caller gets a complete binding or an exception.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class RichListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout richContent;

  @NonNull
  public final TextView richListDecoration;

  private RichListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout richContent, @NonNull TextView richListDecoration) {
    this.rootView = rootView;
    this.richContent = richContent;
    this.richListDecoration = richListDecoration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root has no layout params from a container.
   */
  @NonNull
  public static RichListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rich_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rich_content;
      // ViewBindings.findChildViewById searches the root's descendants, not the root view itself.
      LinearLayout richContent = ViewBindings.findChildViewById(rootView, id);
      if (richContent == null) {
        break missingId;
      }

      id = R.id.rich_list_decoration;
      TextView richListDecoration = ViewBindings.findChildViewById(rootView, id);
      if (richListDecoration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new RichListLayoutBinding((RelativeLayout) rootView, richContent, richListDecoration);
    }
    // getResourceName gives the full name of the ID that failed, such as
    // package:id/rich_list_decoration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
