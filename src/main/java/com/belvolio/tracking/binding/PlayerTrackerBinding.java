/*
 * Binds the player tracker fragment layout, whose root is a ConstraintLayout. The layout contains
 * an app bar, a PlayerHeaderView, a toolbar inside a collapsing toolbar layout, tabs, a footer and
 * a ViewPager. inflate builds the tree and calls bind. bind requires seven ids and checks them in
 * a fixed order, wrapping the footer in its own binding as soon as it is found. The binding is
 * constructed only after every lookup succeeds; otherwise bind throws naming the first missing id.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.PlayerHeaderView;

public final class PlayerTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's PlayerHeaderView, so the layout must declare that class under
   * player_header.
   */
  @NonNull
  public final PlayerHeaderView playerHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapseLayout;

  @NonNull
  public final TabLayout toolbarTabs;

  /**
   * Holds the androidx ViewPager, not ViewPager2; the layout must use that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ViewPager viewpager;

  private PlayerTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull PlayerHeaderView playerHeader,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TabLayout tabs, @NonNull ViewFooterRogersBinding footer,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.playerHeader = playerHeader;
    this.toolbar = toolbar;
    this.toolbarCollapseLayout = collapsingToolbar;
    this.toolbarTabs = tabs;
    this.viewpager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, in which case the inflater has no parent from which to build layout
    // params for the root. attachToParent must then be false, because parent.addView would throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_player_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTrackerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The lookup order is appbar_layout, player_header, toolbar, toolbar_collapse_layout,
    // toolbar_tabs, view_footer_rogers, viewpager. For example, if both toolbar and viewpager are
    // absent, toolbar is reported.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }
      id = R.id.player_header;
      PlayerHeaderView playerHeader = rootView.findViewById(id);
      if (playerHeader == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_collapse_layout;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.view_footer_rogers;
      View footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }
      // The footer is wrapped before the viewpager lookup. Any exception from
      // ViewFooterRogersBinding.bind therefore surfaces even when viewpager is also missing.
      ViewFooterRogersBinding binderFooter = ViewFooterRogersBinding.bind(footerView);
      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new PlayerTrackerBinding((ConstraintLayout) rootView, appbarLayout, playerHeader,
          toolbar, collapsingToolbar, tabs, binderFooter, viewPager);
    }
    // Reports the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
