/*
 * Binds the views of the fragment_match_live_tracker layout, whose root is a FrameLayout, into
 * final fields so callers reach them without repeated lookups. inflate creates the layout
 * detached, attaches it if asked, and hands the new root to bind. bind looks up each required ID
 * in a fixed order and either builds the binding or throws an exception naming the first ID it
 * could not find. The footer view is wrapped through ViewFooterBinding.bind and kept as a nested
 * binding. The middle guideline, the on-ice title and its underline must exist, but they are not
 * kept.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.LiveRinkView;
import com.belvolio.tracking.ui.views.LoadingListView;

public final class FragmentMatchLiveTrackerBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot; it is typed as FrameLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView intermissionText;

  @NonNull
  public final RecyclerView leftPlayers;

  @NonNull
  public final LoadingListView leftPlayersLoading;

  @NonNull
  public final RecyclerView rightPlayers;

  @NonNull
  public final LoadingListView rightPlayersLoading;

  @NonNull
  public final LiveRinkView rinkView;

  @NonNull
  public final ViewFooterBinding viewFooterMlse;

  private FragmentMatchLiveTrackerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView intermissionText, @NonNull RecyclerView leftPlayers,
      @NonNull LoadingListView leftPlayersLoading, @NonNull Guideline middleGuide,
      @NonNull View onIceTitleUnderline, @NonNull RecyclerView rightPlayers,
      @NonNull LoadingListView rightPlayersLoading, @NonNull LiveRinkView rinkView,
      @NonNull TextView textViewOnIceTitle, @NonNull ViewFooterBinding viewFooterMlse) {
    // Only the views that have public fields are stored. middleGuide, onIceTitleUnderline and
    // textViewOnIceTitle are passed in only after bind has shown that they exist, and are
    // discarded here.
    this.rootView = rootView;
    this.intermissionText = intermissionText;
    this.leftPlayers = leftPlayers;
    this.leftPlayersLoading = leftPlayersLoading;
    this.rightPlayers = rightPlayers;
    this.rightPlayersLoading = rightPlayersLoading;
    this.rinkView = rinkView;
    this.viewFooterMlse = viewFooterMlse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchLiveTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while
    // parent still supplies the layout params. Attaching happens separately below, so bind always
    // receives the new root.
    View root = inflater.inflate(R.layout.fragment_match_live_tracker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite its @Nullable annotation,
      // because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchLiveTrackerBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still identifies the view that
    // was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below.
    // Reaching the return inside the block means every required view was found.
    missingId: {
      id = R.id.intermission_text;
      TextView intermissionText = rootView.findViewById(id);
      if (intermissionText == null) {
        break missingId;
      }

      id = R.id.left_players;
      RecyclerView leftPlayers = rootView.findViewById(id);
      if (leftPlayers == null) {
        break missingId;
      }

      id = R.id.left_players_loading;
      LoadingListView leftPlayersLoading = rootView.findViewById(id);
      if (leftPlayersLoading == null) {
        break missingId;
      }

      id = R.id.middle_guide;
      Guideline middleGuide = rootView.findViewById(id);
      if (middleGuide == null) {
        break missingId;
      }

      id = R.id.on_ice_title_underline;
      View onIceTitleUnderline = rootView.findViewById(id);
      if (onIceTitleUnderline == null) {
        break missingId;
      }

      id = R.id.right_players;
      RecyclerView rightPlayers = rootView.findViewById(id);
      if (rightPlayers == null) {
        break missingId;
      }

      id = R.id.right_players_loading;
      LoadingListView rightPlayersLoading = rootView.findViewById(id);
      if (rightPlayersLoading == null) {
        break missingId;
      }

      id = R.id.rink_view;
      LiveRinkView rinkView = rootView.findViewById(id);
      if (rinkView == null) {
        break missingId;
      }

      id = R.id.textView_onIceTitle;
      TextView textViewOnIceTitle = rootView.findViewById(id);
      if (textViewOnIceTitle == null) {
        break missingId;
      }

      id = R.id.view_footer_mlse;
      View viewFooterMlse = rootView.findViewById(id);
      if (viewFooterMlse == null) {
        break missingId;
      }
      // The footer is found as a plain View and only then wrapped, so ViewFooterBinding.bind never
      // receives null.
      ViewFooterBinding binding_viewFooterMlse = ViewFooterBinding.bind(viewFooterMlse);

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentMatchLiveTrackerBinding((FrameLayout) rootView, intermissionText,
          leftPlayers, leftPlayersLoading, middleGuide, onIceTitleUnderline, rightPlayers,
          rightPlayersLoading, rinkView, textViewOnIceTitle, binding_viewFooterMlse);
    }
    // getResourceName turns the numeric ID into a readable name. For example, a missing rink_view
    // yields a message ending in a name of the form package:id/rink_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
