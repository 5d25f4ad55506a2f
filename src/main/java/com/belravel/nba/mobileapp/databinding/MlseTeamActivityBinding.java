/*
 * Exposes the team activity layout as typed fields: a CoordinatorLayout root plus an AppBarLayout,
 * a headline LinearLayout, a logo ImageView, a FontTextView for the name, a TabLayout, a stat row
 * LinearLayout and a ViewPager. inflate creates the tree from the layout resource and forwards it
 * to bind. bind resolves seven children by id in a fixed order and returns an instance only if
 * every one is found; otherwise it throws NullPointerException naming the first missing id. All
 * public fields are final and non-null for the life of the object.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MlseTeamActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind fills both from the root itself.
   */
  @NonNull
  public final CoordinatorLayout mlseTeamActivityRoot;

  @NonNull
  public final AppBarLayout mlseTeamAppbarLayout;

  @NonNull
  public final LinearLayout mlseTeamHeadlineArea;

  @NonNull
  public final ImageView mlseTeamLogo;

  @NonNull
  public final FontTextView mlseTeamName;

  @NonNull
  public final TabLayout mlseTeamScreenTabs;

  @NonNull
  public final LinearLayout mlseTeamStatRowFrame;

  @NonNull
  public final ViewPager mlseTeamViewpager;

  private MlseTeamActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mlseTeamActivityRoot, @NonNull AppBarLayout mlseTeamAppbarLayout,
      @NonNull LinearLayout mlseTeamHeadlineArea, @NonNull ImageView mlseTeamLogo,
      @NonNull FontTextView mlseTeamName, @NonNull TabLayout mlseTeamScreenTabs,
      @NonNull LinearLayout mlseTeamStatRowFrame, @NonNull ViewPager mlseTeamViewpager) {
    this.rootView = rootView;
    this.mlseTeamActivityRoot = mlseTeamActivityRoot;
    this.mlseTeamAppbarLayout = mlseTeamAppbarLayout;
    this.mlseTeamHeadlineArea = mlseTeamHeadlineArea;
    this.mlseTeamLogo = mlseTeamLogo;
    this.mlseTeamName = mlseTeamName;
    this.mlseTeamScreenTabs = mlseTeamScreenTabs;
    this.mlseTeamStatRowFrame = mlseTeamStatRowFrame;
    this.mlseTeamViewpager = mlseTeamViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseTeamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is not attached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseTeamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, which still uses
    // parent for layout params. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.mlse_team_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseTeamActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root of the wrong type throws
      // ClassCastException instead of reaching the missing-id path.
      CoordinatorLayout mlseTeamActivityRoot = (CoordinatorLayout) rootView;

      // From here each lookup records its id first. If both the tabs and the pager are absent, the
      // break happens at mlse_team_screen_tabs and that name is reported.
      id = R.id.mlse_team_appbar_layout;
      AppBarLayout mlseTeamAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamAppbarLayout == null) {
        break missingId;
      }

      id = R.id.mlse_team_headline_area;
      LinearLayout mlseTeamHeadlineArea = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamHeadlineArea == null) {
        break missingId;
      }

      id = R.id.mlse_team_logo;
      ImageView mlseTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamLogo == null) {
        break missingId;
      }

      id = R.id.mlse_team_name;
      FontTextView mlseTeamName = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamName == null) {
        break missingId;
      }

      id = R.id.mlse_team_screen_tabs;
      TabLayout mlseTeamScreenTabs = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamScreenTabs == null) {
        break missingId;
      }

      id = R.id.mlse_team_stat_row_frame;
      LinearLayout mlseTeamStatRowFrame = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamStatRowFrame == null) {
        break missingId;
      }

      id = R.id.mlse_team_viewpager;
      ViewPager mlseTeamViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamViewpager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new MlseTeamActivityBinding((CoordinatorLayout) rootView, mlseTeamActivityRoot,
          mlseTeamAppbarLayout, mlseTeamHeadlineArea, mlseTeamLogo, mlseTeamName, mlseTeamScreenTabs,
          mlseTeamStatRowFrame, mlseTeamViewpager);
    }
    // getResourceName converts the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
