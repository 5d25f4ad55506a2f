/*
 * Binds the fragment_match_leaders layout: a NestedScrollView root with a barrier, an included
 * error layout, a loading list, the leaders RecyclerView and an included footer. bind looks these
 * up in a fixed order, wraps the two included views in their own bindings, and keeps all but the
 * barrier. The first absent ID stops the process with a NullPointerException naming it.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.LoadingListView;

public final class FragmentMatchLeadersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The included error view, exposed through its own binding rather than as a raw view.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final LoadingListView leadersLoading;

  @NonNull
  public final RecyclerView leadersRecyclerView;

  @NonNull
  public final ViewFooterBinding viewFooterMlse;

  /**
   * Takes the barrier as well, though no field stores it; bind still needs it to be present.
   */
  private FragmentMatchLeadersBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrier, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull LoadingListView leadersLoading, @NonNull RecyclerView leadersRecyclerView,
      @NonNull ViewFooterBinding viewFooter) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.leadersLoading = leadersLoading;
    this.leadersRecyclerView = leadersRecyclerView;
    this.viewFooterMlse = viewFooter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchLeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_match_leaders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchLeadersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      // The barrier is checked first, so a layout without it fails before any other view is
      // examined.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      // The error view is wrapped as soon as it is found, before the later lookups run.
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.leaders_loading;
      LoadingListView leadersLoading = rootView.findViewById(id);
      if (leadersLoading == null) {
        break missingId;
      }

      id = R.id.leaders_recycler_view;
      // If both leaders_loading and leaders_recycler_view are absent, the loading check fails
      // first and the message names leaders_loading.
      RecyclerView leadersRecyclerView = rootView.findViewById(id);
      if (leadersRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_footer_mlse;
      View viewFooter = rootView.findViewById(id);
      if (viewFooter == null) {
        break missingId;
      }
      // The footer binding casts the found view to LinearLayout.
      ViewFooterBinding binding_viewFooter = ViewFooterBinding.bind(viewFooter);

      return new FragmentMatchLeadersBinding((NestedScrollView) rootView, barrier,
          binding_errorLayout, leadersLoading, leadersRecyclerView, binding_viewFooter);
    }
    // id holds whichever lookup failed last, giving a message such as package:id/view_footer_mlse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
