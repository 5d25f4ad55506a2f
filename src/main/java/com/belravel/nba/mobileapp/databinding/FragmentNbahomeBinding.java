/*
 * Binds the fragment_nbahome layout: a CoordinatorLayout root holding an app bar, a headline area
 * with two background images, a tab layout, a ViewPager, a page indicator, a headline scroll view
 * and an included alert layout. bind checks nine ids in a fixed order, and only the alert is
 * wrapped in its own binding through HeadlineAlertBinding.bind, so callers reach the alert's views
 * through homeScreenAlert rather than through a raw View. A binding is built only when every
 * lookup succeeds; the first absent id becomes a NullPointerException naming that id. Both inflate
 * methods end in bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.belravel.customtabs.CustomTabLayout;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.ui.RedesignHeadlineScrollView;
import com.belravel.nba.mobile.util.TopCropImageView;
import com.belravel.nba.mobileapp.R;

public final class FragmentNbahomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RelativeLayout headlineAreaParent;

  @NonNull
  public final ImageView headlineScrollBackgroundImage;

  @NonNull
  public final TopCropImageView headlineScrollBackgroundImageUnblurred;

  /**
   * Holds a nested binding, not a view: bind finds the included layout's root by id and passes it
   * to HeadlineAlertBinding.bind.
   */
  @NonNull
  public final HeadlineAlertBinding homeScreenAlert;

  @NonNull
  public final CustomTabLayout homeScreenTabs;

  @NonNull
  public final ViewPager nbaHomescreenViewpager;

  @NonNull
  public final PageControl redesignHeadlineHeadlineIndicator;

  @NonNull
  public final RedesignHeadlineScrollView redesignHeadlineHeadlineScroll;

  /**
   * Private so that bind, after checking all nine ids, is the only way an instance gets built.
   */
  private FragmentNbahomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull RelativeLayout headlineAreaParent,
      @NonNull ImageView headlineScrollBackgroundImage,
      @NonNull TopCropImageView headlineScrollBackgroundImageUnblurred,
      @NonNull HeadlineAlertBinding homeScreenAlert, @NonNull CustomTabLayout homeScreenTabs,
      @NonNull ViewPager nbaHomescreenViewpager,
      @NonNull PageControl redesignHeadlineHeadlineIndicator,
      @NonNull RedesignHeadlineScrollView redesignHeadlineHeadlineScroll) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.headlineAreaParent = headlineAreaParent;
    this.headlineScrollBackgroundImage = headlineScrollBackgroundImage;
    this.headlineScrollBackgroundImageUnblurred = headlineScrollBackgroundImageUnblurred;
    this.homeScreenAlert = homeScreenAlert;
    this.homeScreenTabs = homeScreenTabs;
    this.nbaHomescreenViewpager = nbaHomescreenViewpager;
    this.redesignHeadlineHeadlineIndicator = redesignHeadlineHeadlineIndicator;
    this.redesignHeadlineHeadlineScroll = redesignHeadlineHeadlineScroll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNbahomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNbahomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it; it is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nbahome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNbahomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.headline_area_parent;
      RelativeLayout headlineAreaParent = ViewBindings.findChildViewById(rootView, id);
      if (headlineAreaParent == null) {
        break missingId;
      }

      id = R.id.headline_scroll_background_image;
      ImageView headlineScrollBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineScrollBackgroundImage == null) {
        break missingId;
      }

      id = R.id.headline_scroll_background_image_unblurred;
      TopCropImageView headlineScrollBackgroundImageUnblurred = ViewBindings.findChildViewById(rootView, id);
      if (headlineScrollBackgroundImageUnblurred == null) {
        break missingId;
      }

      id = R.id.home_screen_alert;
      // Fetched as a plain View because only the null check happens here; the typed lookups of the
      // alert's children are left to HeadlineAlertBinding.bind.
      View homeScreenAlert = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenAlert == null) {
        break missingId;
      }
      // Runs before the four remaining ids are checked, so if a later one such as home_screen_tabs
      // is missing, this nested binding is built and then dropped when the block is left.
      HeadlineAlertBinding binding_homeScreenAlert = HeadlineAlertBinding.bind(homeScreenAlert);

      id = R.id.home_screen_tabs;
      CustomTabLayout homeScreenTabs = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenTabs == null) {
        break missingId;
      }

      id = R.id.nba_homescreen_viewpager;
      ViewPager nbaHomescreenViewpager = ViewBindings.findChildViewById(rootView, id);
      if (nbaHomescreenViewpager == null) {
        break missingId;
      }

      id = R.id.redesign_headline_headline_indicator;
      PageControl redesignHeadlineHeadlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (redesignHeadlineHeadlineIndicator == null) {
        break missingId;
      }

      id = R.id.redesign_headline_headline_scroll;
      RedesignHeadlineScrollView redesignHeadlineHeadlineScroll = ViewBindings.findChildViewById(rootView, id);
      if (redesignHeadlineHeadlineScroll == null) {
        break missingId;
      }

      // Even after all nine lookups pass, a root that is not a CoordinatorLayout throws
      // ClassCastException at this cast.
      return new FragmentNbahomeBinding((CoordinatorLayout) rootView, appbarLayout,
          headlineAreaParent, headlineScrollBackgroundImage, headlineScrollBackgroundImageUnblurred,
          binding_homeScreenAlert, homeScreenTabs, nbaHomescreenViewpager,
          redesignHeadlineHeadlineIndicator, redesignHeadlineHeadlineScroll);
    }
    // Example: if every id up to home_screen_alert is found but home_screen_tabs is not, id holds
    // R.id.home_screen_tabs and the message names that entry; the ViewPager, indicator and scroll
    // view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
