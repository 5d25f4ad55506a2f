/*
 * Checks that a tracker details header provides attack, defence, energy and shifts title texts,
 * after inflating it into a caller's parent. Only the root is kept: inflate attaches the layout's
 * views to the parent and binds the parent, so getRoot returns that parent.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class PlayerTrackerDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PlayerTrackerDetailsHeaderBinding(@NonNull View rootView,
      @NonNull TextView attackTitleText, @NonNull TextView defenceTitleText,
      @NonNull TextView energyTitleText, @NonNull TextView shiftsTitleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag, because inflating with a non-null root always adds the views to that
   * parent.
   */
  @NonNull
  public static PlayerTrackerDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly with the message "parent", since the annotation does not
    // enforce this at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_player_tracker_details_header, parent);
    // bind searches the whole parent, so title views that were already in the parent before this
    // call may be matched first.
    return bind(parent);
  }

  /**
   * The four title lookups run in order, and the first absent ID is the one named in the
   * exception. Success only builds a binding that wraps the root.
   */
  @NonNull
  public static PlayerTrackerDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attack_title_text;
      TextView attackTitleText = rootView.findViewById(id);
      if (attackTitleText == null) {
        break missingId;
      }

      id = R.id.defence_title_text;
      TextView defenceTitleText = rootView.findViewById(id);
      if (defenceTitleText == null) {
        break missingId;
      }

      id = R.id.energy_title_text;
      TextView energyTitleText = rootView.findViewById(id);
      if (energyTitleText == null) {
        break missingId;
      }

      id = R.id.shifts_title_text;
      TextView shiftsTitleText = rootView.findViewById(id);
      if (shiftsTitleText == null) {
        break missingId;
      }

      // The root is used as given, with no cast, so any View type works as the root.
      return new PlayerTrackerDetailsHeaderBinding(rootView, attackTitleText, defenceTitleText,
          energyTitleText, shiftsTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
