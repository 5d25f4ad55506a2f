/*
 * Binds the fragment_match_tracker layout, whose root is a MotionLayout. It exposes the team logos
 * and scores, the match date and time text, the toolbar with its tabs, and a ViewPager. inflate
 * creates the layout detached, optionally attaches it, and passes the root to bind. bind looks up
 * each required ID in order, wraps the footer view in a ViewFooterRogersBinding, and throws naming
 * the first ID not found. The score divider, both scroll-related arguments and the footer binding
 * are checked or built but not stored.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.belvolio.tracking.R;

public final class FragmentMatchTrackerBinding implements ViewBinding {
  /**
   * Typed as MotionLayout; bind casts the root to this type twice, once for this field and once
   * for the nestedScrollView local.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppCompatImageView guestTeamLogoImageView;

  @NonNull
  public final TextView guestTeamScoreTextView;

  @NonNull
  public final AppCompatImageView homeTeamLogoImageView;

  @NonNull
  public final TextView homeTeamScoreTextView;

  @NonNull
  public final TextView matchDateText;

  @NonNull
  public final TextView matchTimeText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TabLayout toolbarTabs;

  @NonNull
  public final ViewPager viewpager;

  private FragmentMatchTrackerBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatImageView guestTeamLogoImageView,
      @NonNull TextView guestTeamScoreTextView, @NonNull AppCompatImageView homeTeamLogoImageView,
      @NonNull TextView homeTeamScoreTextView, @NonNull TextView matchDateText,
      @NonNull TextView matchScoreDivider, @NonNull TextView matchTimeText,
      @NonNull MotionLayout nestedScrollView,
      @NonNull NestedScrollView nestedScrollViewContainer, @NonNull MaterialToolbar toolbar,
      @NonNull TabLayout toolbarTabs, @NonNull ViewFooterRogersBinding viewFooterRogers,
      @NonNull ViewPager viewpager) {
    // Ten of the fourteen arguments are stored. matchScoreDivider, nestedScrollView,
    // nestedScrollViewContainer and viewFooterRogers have no fields.
    this.rootView = rootView;
    this.guestTeamLogoImageView = guestTeamLogoImageView;
    this.guestTeamScoreTextView = guestTeamScoreTextView;
    this.homeTeamLogoImageView = homeTeamLogoImageView;
    this.homeTeamScoreTextView = homeTeamScoreTextView;
    this.matchDateText = matchDateText;
    this.matchTimeText = matchTimeText;
    this.toolbar = toolbar;
    this.toolbarTabs = toolbarTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own MotionLayout root and
    // not parent.
    View root = inflater.inflate(R.layout.fragment_match_tracker, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchTrackerBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so the error path can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.guest_team_logo_image_view;
      AppCompatImageView guestTeamLogoImageView = rootView.findViewById(id);
      if (guestTeamLogoImageView == null) {
        break missingId;
      }

      id = R.id.guest_team_score_text_view;
      TextView guestTeamScoreTextView = rootView.findViewById(id);
      if (guestTeamScoreTextView == null) {
        break missingId;
      }

      id = R.id.home_team_logo_image_view;
      AppCompatImageView homeTeamLogoImageView = rootView.findViewById(id);
      if (homeTeamLogoImageView == null) {
        break missingId;
      }

      id = R.id.home_team_score_text_view;
      TextView homeTeamScoreTextView = rootView.findViewById(id);
      if (homeTeamScoreTextView == null) {
        break missingId;
      }

      id = R.id.match_date_text;
      TextView matchDateText = rootView.findViewById(id);
      if (matchDateText == null) {
        break missingId;
      }

      id = R.id.match_score_divider;
      TextView matchScoreDivider = rootView.findViewById(id);
      if (matchScoreDivider == null) {
        break missingId;
      }

      id = R.id.match_time_text;
      TextView matchTimeText = rootView.findViewById(id);
      if (matchTimeText == null) {
        break missingId;
      }

      // No lookup happens here: nestedScrollView is the root itself cast to MotionLayout, so it
      // cannot be missing. The ID named nestedScrollView is searched next and stored as the
      // NestedScrollView nestedScrollViewContainer.
      MotionLayout nestedScrollView = (MotionLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollViewContainer = rootView.findViewById(id);
      if (nestedScrollViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_tabs;
      TabLayout toolbarTabs = rootView.findViewById(id);
      if (toolbarTabs == null) {
        break missingId;
      }

      id = R.id.view_footer_rogers;
      View viewFooterRogers = rootView.findViewById(id);
      if (viewFooterRogers == null) {
        break missingId;
      }
      // The footer is wrapped only after its null check. ViewFooterRogersBinding.bind casts its
      // argument to LinearLayout, so this view must be a LinearLayout or binding fails with a
      // ClassCastException.
      ViewFooterRogersBinding binding_viewFooterRogers = ViewFooterRogersBinding.bind(viewFooterRogers);

      // viewpager is checked after the footer, so a layout missing both views reports
      // view_footer_rogers.
      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MotionLayout, as the earlier nestedScrollView
      // cast already did.
      return new FragmentMatchTrackerBinding((MotionLayout) rootView, guestTeamLogoImageView,
          guestTeamScoreTextView, homeTeamLogoImageView, homeTeamScoreTextView, matchDateText,
          matchScoreDivider, matchTimeText, nestedScrollView, nestedScrollViewContainer, toolbar,
          toolbarTabs, binding_viewFooterRogers, viewpager);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
