/*
 * Gives typed access to the name, unit and value text views of the player tracker list item, whose
 * root is a ConstraintLayout. inflate creates the row unattached, adds it on request, and passes
 * it to bind. bind checks the three ids in order and either builds the binding or throws, naming
 * the first missing id.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class PlayerTrackerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView itemUnitText;

  @NonNull
  public final TextView itemValueText;

  private PlayerTrackerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemName,
      @NonNull TextView itemUnit, @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemNameText = itemName;
    this.itemUnitText = itemUnit;
    this.itemValueText = itemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTrackerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attach is false so that the row itself is returned for bind. The parent gets the row only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_player_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTrackerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // For example, if item_unit_text and item_value_text are both missing, the exception names
    // item_unit_text because it is looked up first.
    missingId: {
      id = R.id.item_name_text;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }
      id = R.id.item_unit_text;
      TextView itemUnit = rootView.findViewById(id);
      if (itemUnit == null) {
        break missingId;
      }
      id = R.id.item_value_text;
      TextView itemValue = rootView.findViewById(id);
      if (itemValue == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new PlayerTrackerItemBinding((ConstraintLayout) rootView, itemName, itemUnit,
          itemValue);
    }
    // Uses the id's resource name so the failure points to the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
