/*
 * Binds the message_center_titlebar layout: a LinearLayout root holding three TextViews for done,
 * edit and the title. Either inflate overload inflates the layout without attaching it, attaches
 * it to the parent only if asked, then calls bind. bind resolves each child by ID in a fixed order
 * and builds the binding only when all three are found. Otherwise it throws a NullPointerException
 * naming the first ID that was not found.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

/**
 * A view binding implementation for `R.layout.message_center_titlebar` that relates to an XML
 * layout resource.
 */
public final class MessageCenterTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Together with editButton and title, these are found by ID under the root, so each is a
   * descendant of rootView rather than the root itself.
   */
  @NonNull
  public final TextView doneButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView title;

  private MessageCenterTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doneButton, @NonNull TextView editButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.editButton = editButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCenterTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives correct layout params. Attaching is done
    // separately, and with attachToParent true a null parent would fail at addView.
    View root = inflater.inflate(R.layout.message_center_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterTitlebarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if done_button is found but edit_button is not, the title lookup is skipped and id
    // is R.id.edit_button.
    missingId: {
      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new MessageCenterTitlebarBinding((LinearLayout) rootView, doneButton, editButton,
          title);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
