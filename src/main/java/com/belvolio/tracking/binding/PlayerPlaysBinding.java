/*
 * Binds an already-inflated player plays screen whose root is a ConstraintLayout; there is no
 * inflate method, so callers must supply the view tree. bind finds each child by id in a fixed
 * order. The error layout and footer are each wrapped in their own binding as soon as they are
 * found. If any required id is missing, bind throws naming that id; otherwise the private
 * constructor receives the views and nested bindings.
 */
package com.belvolio.tracking.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.PlayerPlaysRingView;

public final class PlayerPlaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view, so its root is reached through errorLayout.getRoot().
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final PlayerPlaysRingView playerRingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView textViewNoPlayToReport;

  /**
   * A nested binding built from the view found under view_footer_mlse.
   */
  @NonNull
  public final ViewFooterBinding viewFooterMlse;

  private PlayerPlaysBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull RecyclerView filterRecyclerView, @NonNull PlayerPlaysRingView playerRingView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView noPlayToReportText,
      @NonNull TextView playText, @NonNull ViewFooterBinding footer) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.filterRecyclerView = filterRecyclerView;
    this.playerRingView = playerRingView;
    this.recyclerView = recyclerView;
    this.textViewNoPlayToReport = noPlayToReportText;
    this.viewFooterMlse = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPlaysBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.errorLayout;
      // Looked up as a plain View because the nested binding does the typing.
      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      // ErrorLayoutBinding.bind casts this view to FrameLayout right away. A non-FrameLayout error
      // layout therefore throws ClassCastException before any later id is checked.
      ErrorLayoutBinding binderrorLayout = ErrorLayoutBinding.bind(errorLayout);
      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }
      id = R.id.player_ring_view;
      PlayerPlaysRingView playerRingView = rootView.findViewById(id);
      if (playerRingView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.textView_noPlayToReport;
      MaterialTextView noPlayToReportText = rootView.findViewById(id);
      if (noPlayToReportText == null) {
        break missingId;
      }
      // textView_play must be present for bind to succeed.
      id = R.id.textView_play;
      TextView playText = rootView.findViewById(id);
      if (playText == null) {
        break missingId;
      }
      id = R.id.view_footer_mlse;
      View footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }
      // The footer is wrapped only after its view has been found, so ViewFooterBinding.bind is
      // never called with a null view.
      ViewFooterBinding binderFooter = ViewFooterBinding.bind(footerView);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PlayerPlaysBinding((ConstraintLayout) rootView, binderrorLayout,
          filterRecyclerView, playerRingView, recyclerView, noPlayToReportText, playText,
          binderFooter);
    }
    // Converts the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
