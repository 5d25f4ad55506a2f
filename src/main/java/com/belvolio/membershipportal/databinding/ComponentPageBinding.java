/*
 * Binds the page layout, whose root is a ScrollView, to an object exposing the root and one
 * FrameLayout child. inflate builds the layout and passes its root to bind, which finds the
 * container or throws a NullPointerException naming its id.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class ComponentPageBinding implements ViewBinding {
  /**
   * This root is a ScrollView, not a FrameLayout or ConstraintLayout, and bind casts its argument
   * to ScrollView, so a root of any other class throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout pageRichTextContainer;

  private ComponentPageBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout pageRichTextContainer) {
    this.rootView = rootView;
    this.pageRichTextContainer = pageRichTextContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.component_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_richTextContainer;
      FrameLayout pageRichTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageRichTextContainer == null) {
        break missingId;
      }

      // Reached only when the single container lookup succeeded.
      return new ComponentPageBinding((ScrollView) rootView, pageRichTextContainer);
    }
    // With one lookup, id here is always R.id.page_richTextContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
