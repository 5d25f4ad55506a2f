/*
 * Binds the list_item_player_tracker_details row layout: a LinearLayout root with three
 * PlayerTrackerDetailsEntryView entries, a no-data text, a container for shift data and a
 * view-more text. inflate creates the row, and bind resolves all six children and returns a holder
 * whose fields are all non-null. The first missing ID produces a NullPointerException that names
 * it.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.playertracker.PlayerTrackerDetailsEntryView;

public final class ListItemPlayerTrackerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three entry views; topItem, middleItem and bottomItem share one type and differ only by
   * ID.
   */
  @NonNull
  public final PlayerTrackerDetailsEntryView bottomItem;

  @NonNull
  public final PlayerTrackerDetailsEntryView middleItem;

  /**
   * A separate TextView for the case with no shift data, alongside the container that holds shift
   * data.
   */
  @NonNull
  public final TextView noShiftsDataText;

  @NonNull
  public final LinearLayout shiftsDataContainer;

  @NonNull
  public final PlayerTrackerDetailsEntryView topItem;

  /**
   * Typed as a TextView even though its ID names it a button, so callers treat it as text and
   * attach any click handling themselves.
   */
  @NonNull
  public final TextView viewMoreButton;

  private ListItemPlayerTrackerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerTrackerDetailsEntryView bottomItem,
      @NonNull PlayerTrackerDetailsEntryView middleItem, @NonNull TextView noShiftsDataText,
      @NonNull LinearLayout shiftsDataContainer, @NonNull PlayerTrackerDetailsEntryView topItem,
      @NonNull TextView viewMoreButton) {
    this.rootView = rootView;
    this.bottomItem = bottomItem;
    this.middleItem = middleItem;
    this.noShiftsDataText = noShiftsDataText;
    this.shiftsDataContainer = shiftsDataContainer;
    this.topItem = topItem;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlayerTrackerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Rows are inflated without attaching so the parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_player_tracker_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlayerTrackerDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow alphabetical order of ID, so when both top_item and view_more_button are
      // absent the message names top_item.
      id = R.id.bottom_item;
      PlayerTrackerDetailsEntryView bottomItem = rootView.findViewById(id);
      if (bottomItem == null) {
        break missingId;
      }

      id = R.id.middle_item;
      PlayerTrackerDetailsEntryView middleItem = rootView.findViewById(id);
      if (middleItem == null) {
        break missingId;
      }

      id = R.id.no_shifts_data_text;
      TextView noShiftsDataText = rootView.findViewById(id);
      if (noShiftsDataText == null) {
        break missingId;
      }

      id = R.id.shifts_data_container;
      LinearLayout shiftsDataContainer = rootView.findViewById(id);
      if (shiftsDataContainer == null) {
        break missingId;
      }

      id = R.id.top_item;
      PlayerTrackerDetailsEntryView topItem = rootView.findViewById(id);
      if (topItem == null) {
        break missingId;
      }

      id = R.id.view_more_button;
      TextView viewMoreButton = rootView.findViewById(id);
      if (viewMoreButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ListItemPlayerTrackerDetailsBinding((LinearLayout) rootView, bottomItem,
          middleItem, noShiftsDataText, shiftsDataContainer, topItem, viewMoreButton);
    }
    // The message gives the full resource name, such as package:id/shifts_data_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
