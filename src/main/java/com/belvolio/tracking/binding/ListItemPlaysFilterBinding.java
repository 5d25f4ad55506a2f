/*
 * Binds the list_item_plays_filter layout, whose root is a single Material Chip. No children are
 * looked up: the root is exposed directly as filterNameText.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.belvolio.tracking.R;

public final class ListItemPlaysFilterBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * The same object as the root Chip, exposed under this field name.
   */
  @NonNull
  public final Chip filterNameText;

  private ListItemPlaysFilterBinding(@NonNull Chip rootView, @NonNull Chip filterChip) {
    this.rootView = rootView;
    this.filterNameText = filterChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlaysFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when requested.
    View root = inflater.inflate(R.layout.list_item_plays_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlaysFilterBinding bind(@NonNull View rootView) {
    // An explicit check throws with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException here.
    Chip filterChip = (Chip) rootView;

    return new ListItemPlaysFilterBinding((Chip) rootView, filterChip);
  }
}
