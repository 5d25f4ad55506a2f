/*
 * Holds typed references to the views of the box_score_row_score_full layout, so callers can reach
 * each of them without their own ID lookups. Either inflate method builds the view tree from that
 * layout and passes its root to bind. bind finds each of 28 required children by ID in a fixed
 * order, and only when all are found does it pass them with the root to the private constructor.
 * The first ID that finds no view stops the lookups and ends bind with a NullPointerException
 * naming that resource, so bind never returns a binding with a null field. The root is cast to
 * LinearLayout, so bind expects a layout whose root is one.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Instances cannot change after construction: every field is final and is set once by the
 * constructor, and only bind calls the constructor.
 */
@SuppressWarnings("ALL")
public final class BoxScoreRowScoreFullBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot as the ViewBinding
   * interface requires. It is typed LinearLayout because bind casts the root to that class before
   * storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxScoreAwayTeam;

  @NonNull
  public final LinearLayout boxScoreHomeTeam;

  @NonNull
  public final FontTextView boxScoreRowScoreAwayTeam;

  @NonNull
  public final ImageView boxScoreRowScoreAwayTeamLogo;

  @NonNull
  public final FontTextView boxScoreRowScoreHomeTeam;

  @NonNull
  public final ImageView boxScoreRowScoreHomeTeamLogo;

  @NonNull
  public final FontTextView boxScoreRowScoreLabelFour;

  @NonNull
  public final FontTextView boxScoreRowScoreLabelOne;

  @NonNull
  public final FontTextView boxScoreRowScoreLabelOt;

  /**
   * This field and the away and home Ot frames are the only RelativeLayout fields. Each pairs with
   * the FontTextView of the same name stem and is looked up separately.
   */
  @NonNull
  public final RelativeLayout boxScoreRowScoreLabelOtFrame;

  @NonNull
  public final FontTextView boxScoreRowScoreLabelThree;

  @NonNull
  public final FontTextView boxScoreRowScoreLabelTotal;

  @NonNull
  public final FontTextView boxScoreRowScoreLabelTwo;

  /**
   * Period cells come in Away/Home pairs named One, Two, Three, Four, Ot and Total, matching the
   * six label fields above. Fields are in alphabetical order, not period order, so Four comes
   * before One.
   */
  @NonNull
  public final FontTextView boxScoreRowScorePeriodFourAway;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodFourHome;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodOneAway;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodOneHome;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodOtAway;

  @NonNull
  public final RelativeLayout boxScoreRowScorePeriodOtAwayFrame;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodOtHome;

  @NonNull
  public final RelativeLayout boxScoreRowScorePeriodOtHomeFrame;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodThreeAway;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodThreeHome;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodTotalAway;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodTotalHome;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodTwoAway;

  @NonNull
  public final FontTextView boxScoreRowScorePeriodTwoHome;

  @NonNull
  public final FontTextView boxScoreRowScoreState;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument as given and
   * checks nothing, relying on bind having already rejected every null lookup.
   */
  private BoxScoreRowScoreFullBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxScoreAwayTeam, @NonNull LinearLayout boxScoreHomeTeam,
      @NonNull FontTextView boxScoreRowScoreAwayTeam,
      @NonNull ImageView boxScoreRowScoreAwayTeamLogo,
      @NonNull FontTextView boxScoreRowScoreHomeTeam,
      @NonNull ImageView boxScoreRowScoreHomeTeamLogo,
      @NonNull FontTextView boxScoreRowScoreLabelFour, @NonNull FontTextView boxScoreRowScoreLabelOne,
      @NonNull FontTextView boxScoreRowScoreLabelOt,
      @NonNull RelativeLayout boxScoreRowScoreLabelOtFrame,
      @NonNull FontTextView boxScoreRowScoreLabelThree,
      @NonNull FontTextView boxScoreRowScoreLabelTotal,
      @NonNull FontTextView boxScoreRowScoreLabelTwo,
      @NonNull FontTextView boxScoreRowScorePeriodFourAway,
      @NonNull FontTextView boxScoreRowScorePeriodFourHome,
      @NonNull FontTextView boxScoreRowScorePeriodOneAway,
      @NonNull FontTextView boxScoreRowScorePeriodOneHome,
      @NonNull FontTextView boxScoreRowScorePeriodOtAway,
      @NonNull RelativeLayout boxScoreRowScorePeriodOtAwayFrame,
      @NonNull FontTextView boxScoreRowScorePeriodOtHome,
      @NonNull RelativeLayout boxScoreRowScorePeriodOtHomeFrame,
      @NonNull FontTextView boxScoreRowScorePeriodThreeAway,
      @NonNull FontTextView boxScoreRowScorePeriodThreeHome,
      @NonNull FontTextView boxScoreRowScorePeriodTotalAway,
      @NonNull FontTextView boxScoreRowScorePeriodTotalHome,
      @NonNull FontTextView boxScoreRowScorePeriodTwoAway,
      @NonNull FontTextView boxScoreRowScorePeriodTwoHome,
      @NonNull FontTextView boxScoreRowScoreState) {
    this.rootView = rootView;
    this.boxScoreAwayTeam = boxScoreAwayTeam;
    this.boxScoreHomeTeam = boxScoreHomeTeam;
    this.boxScoreRowScoreAwayTeam = boxScoreRowScoreAwayTeam;
    this.boxScoreRowScoreAwayTeamLogo = boxScoreRowScoreAwayTeamLogo;
    this.boxScoreRowScoreHomeTeam = boxScoreRowScoreHomeTeam;
    this.boxScoreRowScoreHomeTeamLogo = boxScoreRowScoreHomeTeamLogo;
    this.boxScoreRowScoreLabelFour = boxScoreRowScoreLabelFour;
    this.boxScoreRowScoreLabelOne = boxScoreRowScoreLabelOne;
    this.boxScoreRowScoreLabelOt = boxScoreRowScoreLabelOt;
    this.boxScoreRowScoreLabelOtFrame = boxScoreRowScoreLabelOtFrame;
    this.boxScoreRowScoreLabelThree = boxScoreRowScoreLabelThree;
    this.boxScoreRowScoreLabelTotal = boxScoreRowScoreLabelTotal;
    this.boxScoreRowScoreLabelTwo = boxScoreRowScoreLabelTwo;
    this.boxScoreRowScorePeriodFourAway = boxScoreRowScorePeriodFourAway;
    this.boxScoreRowScorePeriodFourHome = boxScoreRowScorePeriodFourHome;
    this.boxScoreRowScorePeriodOneAway = boxScoreRowScorePeriodOneAway;
    this.boxScoreRowScorePeriodOneHome = boxScoreRowScorePeriodOneHome;
    this.boxScoreRowScorePeriodOtAway = boxScoreRowScorePeriodOtAway;
    this.boxScoreRowScorePeriodOtAwayFrame = boxScoreRowScorePeriodOtAwayFrame;
    this.boxScoreRowScorePeriodOtHome = boxScoreRowScorePeriodOtHome;
    this.boxScoreRowScorePeriodOtHomeFrame = boxScoreRowScorePeriodOtHomeFrame;
    this.boxScoreRowScorePeriodThreeAway = boxScoreRowScorePeriodThreeAway;
    this.boxScoreRowScorePeriodThreeHome = boxScoreRowScorePeriodThreeHome;
    this.boxScoreRowScorePeriodTotalAway = boxScoreRowScorePeriodTotalAway;
    this.boxScoreRowScorePeriodTotalHome = boxScoreRowScorePeriodTotalHome;
    this.boxScoreRowScorePeriodTwoAway = boxScoreRowScorePeriodTwoAway;
    this.boxScoreRowScorePeriodTwoHome = boxScoreRowScorePeriodTwoHome;
    this.boxScoreRowScoreState = boxScoreRowScoreState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object on every call; nothing is inflated again.
    return rootView;
  }

  @NonNull
  public static BoxScoreRowScoreFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes in the XML have no container to produce
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxScoreRowScoreFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach, so the parent
    // only supplies LayoutParams. Attaching is done below with addView. This keeps root as the
    // layout's own root view, since LayoutInflater would return the parent if it attached.
    View root = inflater.inflate(R.layout.box_score_row_score_full, parent, false);
    // Requires a non-null parent when attachToParent is true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static BoxScoreRowScoreFullBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported after the block.
    int id;
    // A labeled block rather than a loop: each failed lookup breaks out to the throw after the
    // block, and full success returns from inside it. Code after the block therefore runs only on
    // failure.
    missingId: {
      id = R.id.box_score_away_team;
      // The result type comes from the assignment, so a view of another class with this ID throws
      // ClassCastException here instead of yielding null.
      LinearLayout boxScoreAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreAwayTeam == null) {
        break missingId;
      }

      // Example: if box_score_away_team is found but this ID is absent, the break leaves id as
      // R.id.box_score_home_team, and the message names that resource.
      id = R.id.box_score_home_team;
      LinearLayout boxScoreHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreHomeTeam == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_away_team;
      FontTextView boxScoreRowScoreAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreAwayTeam == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_away_team_logo;
      ImageView boxScoreRowScoreAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_home_team;
      FontTextView boxScoreRowScoreHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreHomeTeam == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_home_team_logo;
      ImageView boxScoreRowScoreHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_label_four;
      FontTextView boxScoreRowScoreLabelFour = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreLabelFour == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_label_one;
      FontTextView boxScoreRowScoreLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreLabelOne == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_label_ot;
      FontTextView boxScoreRowScoreLabelOt = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreLabelOt == null) {
        break missingId;
      }

      // Lookups run in field order, and a layout missing several IDs reports only the first one.
      // Fixing that one may then expose the next.
      id = R.id.box_score_row_score_label_ot_frame;
      RelativeLayout boxScoreRowScoreLabelOtFrame = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreLabelOtFrame == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_label_three;
      FontTextView boxScoreRowScoreLabelThree = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreLabelThree == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_label_total;
      FontTextView boxScoreRowScoreLabelTotal = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreLabelTotal == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_label_two;
      FontTextView boxScoreRowScoreLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreLabelTwo == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_four_away;
      FontTextView boxScoreRowScorePeriodFourAway = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodFourAway == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_four_home;
      FontTextView boxScoreRowScorePeriodFourHome = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodFourHome == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_one_away;
      FontTextView boxScoreRowScorePeriodOneAway = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodOneAway == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_one_home;
      FontTextView boxScoreRowScorePeriodOneHome = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodOneHome == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_ot_away;
      FontTextView boxScoreRowScorePeriodOtAway = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodOtAway == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_ot_away_frame;
      RelativeLayout boxScoreRowScorePeriodOtAwayFrame = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodOtAwayFrame == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_ot_home;
      FontTextView boxScoreRowScorePeriodOtHome = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodOtHome == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_ot_home_frame;
      RelativeLayout boxScoreRowScorePeriodOtHomeFrame = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodOtHomeFrame == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_three_away;
      FontTextView boxScoreRowScorePeriodThreeAway = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodThreeAway == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_three_home;
      FontTextView boxScoreRowScorePeriodThreeHome = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodThreeHome == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_total_away;
      FontTextView boxScoreRowScorePeriodTotalAway = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodTotalAway == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_total_home;
      FontTextView boxScoreRowScorePeriodTotalHome = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodTotalHome == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_two_away;
      FontTextView boxScoreRowScorePeriodTwoAway = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodTwoAway == null) {
        break missingId;
      }

      id = R.id.box_score_row_score_period_two_home;
      FontTextView boxScoreRowScorePeriodTwoHome = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScorePeriodTwoHome == null) {
        break missingId;
      }

      // Last lookup. Once it passes, all 28 references are non-null and the constructor can be
      // called.
      id = R.id.box_score_row_score_state;
      FontTextView boxScoreRowScoreState = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreRowScoreState == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root class throws
      // ClassCastException here, even though every child was found.
      return new BoxScoreRowScoreFullBinding((LinearLayout) rootView, boxScoreAwayTeam,
          boxScoreHomeTeam, boxScoreRowScoreAwayTeam, boxScoreRowScoreAwayTeamLogo,
          boxScoreRowScoreHomeTeam, boxScoreRowScoreHomeTeamLogo, boxScoreRowScoreLabelFour,
          boxScoreRowScoreLabelOne, boxScoreRowScoreLabelOt, boxScoreRowScoreLabelOtFrame,
          boxScoreRowScoreLabelThree, boxScoreRowScoreLabelTotal, boxScoreRowScoreLabelTwo,
          boxScoreRowScorePeriodFourAway, boxScoreRowScorePeriodFourHome,
          boxScoreRowScorePeriodOneAway, boxScoreRowScorePeriodOneHome,
          boxScoreRowScorePeriodOtAway, boxScoreRowScorePeriodOtAwayFrame,
          boxScoreRowScorePeriodOtHome, boxScoreRowScorePeriodOtHomeFrame,
          boxScoreRowScorePeriodThreeAway, boxScoreRowScorePeriodThreeHome,
          boxScoreRowScorePeriodTotalAway, boxScoreRowScorePeriodTotalHome,
          boxScoreRowScorePeriodTwoAway, boxScoreRowScorePeriodTwoHome, boxScoreRowScoreState);
    }
    // Reached only through a break, so id holds the resource ID whose lookup returned null.
    // getResourceName turns it into the full resource name, for example one ending in
    // id/box_score_row_score_state, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind and both inflate methods need no throws clause. A layout
    // that disagrees with this class fails at bind time rather than leaving a null field to fail
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
