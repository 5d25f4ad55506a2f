/*
 * Binds a single tracker details row made of attack time, defence time, energy and shift views,
 * all added into a caller's parent. inflate adds the row's views to the parent and binds the
 * parent, so the parent becomes the root. bind checks four views in order and throws naming the
 * first missing ID.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

/**
 * Binding for one tracker details row, inflated as a merge layout.
 */
public final class PlayerTrackerDetailsEntryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView attackTimeText;

  @NonNull
  public final TextView defenceTimeText;

  /**
   * Energy bar under energy_progress; any ProgressBar subclass satisfies the lookup.
   */
  @NonNull
  public final ProgressBar energyProgress;

  @NonNull
  public final TextView shiftText;

  private PlayerTrackerDetailsEntryBinding(@NonNull View rootView,
      @NonNull TextView attackTimeText, @NonNull TextView defenceTimeText,
      @NonNull ProgressBar energyProgress, @NonNull TextView shiftText) {
    this.rootView = rootView;
    this.attackTimeText = attackTimeText;
    this.defenceTimeText = defenceTimeText;
    this.energyProgress = energyProgress;
    this.shiftText = shiftText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating into a non-null parent always attaches, with no option to skip it. If the parent
   * already holds these IDs, findViewById may return views that were added earlier rather than the
   * new row.
   */
  @NonNull
  public static PlayerTrackerDetailsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check: it fails with the message "parent" instead of failing inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_player_tracker_details_entry, parent);
    // The parent, not a new child root, is what gets bound, so getRoot returns the caller's
    // container.
    return bind(parent);
  }

  /**
   * The lookups run in the order attack time, defence time, energy progress, shift text, and the
   * first absent ID is the one reported.
   */
  @NonNull
  public static PlayerTrackerDetailsEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attack_time_text;
      TextView attackTimeText = rootView.findViewById(id);
      if (attackTimeText == null) {
        break missingId;
      }

      id = R.id.defence_time_text;
      TextView defenceTimeText = rootView.findViewById(id);
      if (defenceTimeText == null) {
        break missingId;
      }

      id = R.id.energy_progress;
      ProgressBar energyProgress = rootView.findViewById(id);
      if (energyProgress == null) {
        break missingId;
      }

      id = R.id.shift_text;
      TextView shiftText = rootView.findViewById(id);
      if (shiftText == null) {
        break missingId;
      }

      // No cast is applied to the root, so the binding accepts any View type as its root.
      return new PlayerTrackerDetailsEntryBinding(rootView, attackTimeText, defenceTimeText,
          energyProgress, shiftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
