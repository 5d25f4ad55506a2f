/*
 * Binds the time availability item layout, whose FrameLayout root must hold one TextView child.
 * inflate creates the view and passes it to bind; bind looks up the child and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class ItemTimeAvailabilityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view, resolved by bind from the timeAvailability_tvTime id.
   */
  @NonNull
  public final TextView timeAvailabilityTvTime;

  private ItemTimeAvailabilityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView timeAvailabilityTvTime) {
    this.rootView = rootView;
    this.timeAvailabilityTvTime = timeAvailabilityTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; attachToParent true with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_time_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeAvailabilityBinding bind(@NonNull View rootView) {
    // Looks up the required child; its id is reported if it is missing.
    int id;
    missingId: {
      id = R.id.timeAvailability_tvTime;
      TextView timeAvailabilityTvTime = ViewBindings.findChildViewById(rootView, id);
      if (timeAvailabilityTvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemTimeAvailabilityBinding((FrameLayout) rootView, timeAvailabilityTvTime);
    }
    // Reached only through the break, with id still holding the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
