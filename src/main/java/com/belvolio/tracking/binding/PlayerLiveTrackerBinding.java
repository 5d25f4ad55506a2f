/*
 * Binds the fragment_player_live_tracker layout, whose root must be a ConstraintLayout, and
 * exposes a nested error binding, a loading ProgressBar, the tracker RecyclerView and a nested
 * footer binding. inflate builds the tree with parent-derived layout params, attaches it on
 * request, then calls bind. bind resolves the views in a fixed order, runs each nested bind as
 * soon as its container is found, and throws naming the first ID that is absent.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class PlayerLiveTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  /**
   * Spinner shown while data loads; it must be a ProgressBar or a subclass under loading_spinner.
   */
  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RecyclerView recyclerViewPlayerTracker;
  /**
   * Nested footer binding, built from the view under view_footer_mlse.
   */
  @NonNull
  public final ViewFooterBinding viewFooterMlse;

  private PlayerLiveTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull ProgressBar loadingSpinner,
      @NonNull RecyclerView recyclerViewPlayerTracker, @NonNull ViewFooterBinding footer) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loadingSpinner = loadingSpinner;
    this.recyclerViewPlayerTracker = recyclerViewPlayerTracker;
    this.viewFooterMlse = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLiveTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent out of the tree here, so attaching happens only through
    // the explicit addView.
    View root = inflater.inflate(R.layout.fragment_player_live_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLiveTrackerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorLayout;

      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested error binding is built before the spinner lookup, so an error raised by
      // ErrorLayoutBinding.bind surfaces before any later missing ID is reported.
      ErrorLayoutBinding _errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = rootView.findViewById(id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.recyclerView_playerTracker;
      RecyclerView recyclerViewPlayerTracker = rootView.findViewById(id);
      if (recyclerViewPlayerTracker == null) {
        break missingId;
      }
      // The footer is found last, so its nested bind runs only after the spinner and the tracker
      // list have been found.
      id = R.id.view_footer_mlse;
      View footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }
      ViewFooterBinding footer = ViewFooterBinding.bind(footerView);

      // The root cast comes after every lookup, so a wrong root type throws ClassCastException
      // rather than a missing-ID error.
      return new PlayerLiveTrackerBinding((ConstraintLayout) rootView, _errorLayout, loadingSpinner,
              recyclerViewPlayerTracker, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
