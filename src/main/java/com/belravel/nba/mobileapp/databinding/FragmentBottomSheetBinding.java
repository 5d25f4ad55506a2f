/*
 * Binds the fragment_bottom_sheet layout: a LinearLayout root holding five TextView children.
 * Construction runs only through bind, which checks the five ids in a fixed order and stops at the
 * first absent one, so a returned binding has every field set. fragmentBottomMenu is not a child
 * at all; bind fills it from the root itself. Both inflate methods inflate the layout and then
 * hand the root to bind.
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

public final class FragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deleteAllButton;

  @NonNull
  public final TextView deleteOneButton;

  /**
   * Same object as rootView, filled by casting the root instead of by an id lookup.
   */
  @NonNull
  public final LinearLayout fragmentBottomMenu;

  @NonNull
  public final TextView markAllButton;

  @NonNull
  public final TextView markOneButton;

  private FragmentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView deleteAllButton,
      @NonNull TextView deleteOneButton, @NonNull LinearLayout fragmentBottomMenu,
      @NonNull TextView markAllButton, @NonNull TextView markOneButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteAllButton = deleteAllButton;
    this.deleteOneButton = deleteOneButton;
    this.fragmentBottomMenu = fragmentBottomMenu;
    this.markAllButton = markAllButton;
    this.markOneButton = markOneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it; the addView below runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_all_button;
      TextView deleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllButton == null) {
        break missingId;
      }

      id = R.id.delete_one_button;
      TextView deleteOneButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteOneButton == null) {
        break missingId;
      }

      // No lookup, so this step cannot leave the block; a root that is not a LinearLayout throws
      // ClassCastException here, before mark_all_button and mark_one_button are checked.
      LinearLayout fragmentBottomMenu = (LinearLayout) rootView;

      id = R.id.mark_all_button;
      TextView markAllButton = ViewBindings.findChildViewById(rootView, id);
      if (markAllButton == null) {
        break missingId;
      }

      id = R.id.mark_one_button;
      TextView markOneButton = ViewBindings.findChildViewById(rootView, id);
      if (markOneButton == null) {
        break missingId;
      }

      return new FragmentBottomSheetBinding((LinearLayout) rootView, cancelButton, deleteAllButton,
          deleteOneButton, fragmentBottomMenu, markAllButton, markOneButton);
    }
    // Example: with cancel_button and delete_all_button present but delete_one_button absent, id
    // holds R.id.delete_one_button, so the message names that entry and the two mark buttons are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
