/*
 * Collects the views of a row of four stat boxes: a LinearLayout root, four LinearLayout boxes
 * and, for each box number, three TextViews for name, value and detail. inflate creates the tree
 * and passes it to bind. bind resolves all sixteen children by id and returns an instance only
 * when none is missing, so every public field is final and non-null.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class MlseTeamStatRowViewBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in sets keyed by the digit in their name: statNName, statNValue and statNDetail
   * for N from 1 to 4, with statBoxN alongside.
   */
  @NonNull
  public final TextView stat1Detail;

  @NonNull
  public final TextView stat1Name;

  @NonNull
  public final TextView stat1Value;

  @NonNull
  public final TextView stat2Detail;

  @NonNull
  public final TextView stat2Name;

  @NonNull
  public final TextView stat2Value;

  @NonNull
  public final TextView stat3Detail;

  @NonNull
  public final TextView stat3Name;

  @NonNull
  public final TextView stat3Value;

  @NonNull
  public final TextView stat4Detail;

  @NonNull
  public final TextView stat4Name;

  @NonNull
  public final TextView stat4Value;

  @NonNull
  public final LinearLayout statBox1;

  @NonNull
  public final LinearLayout statBox2;

  @NonNull
  public final LinearLayout statBox3;

  @NonNull
  public final LinearLayout statBox4;

  /**
   * Private, so instances come only from bind, which has already found every view. The parameter
   * order matches the field order.
   */
  private MlseTeamStatRowViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stat1Detail, @NonNull TextView stat1Name, @NonNull TextView stat1Value,
      @NonNull TextView stat2Detail, @NonNull TextView stat2Name, @NonNull TextView stat2Value,
      @NonNull TextView stat3Detail, @NonNull TextView stat3Name, @NonNull TextView stat3Value,
      @NonNull TextView stat4Detail, @NonNull TextView stat4Name, @NonNull TextView stat4Value,
      @NonNull LinearLayout statBox1, @NonNull LinearLayout statBox2,
      @NonNull LinearLayout statBox3, @NonNull LinearLayout statBox4) {
    this.rootView = rootView;
    this.stat1Detail = stat1Detail;
    this.stat1Name = stat1Name;
    this.stat1Value = stat1Value;
    this.stat2Detail = stat2Detail;
    this.stat2Name = stat2Name;
    this.stat2Value = stat2Value;
    this.stat3Detail = stat3Detail;
    this.stat3Name = stat3Name;
    this.stat3Value = stat3Value;
    this.stat4Detail = stat4Detail;
    this.stat4Name = stat4Name;
    this.stat4Value = stat4Value;
    this.statBox1 = statBox1;
    this.statBox2 = statBox2;
    this.statBox3 = statBox3;
    this.statBox4 = statBox4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseTeamStatRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and lacks layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseTeamStatRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does so only when asked, and it needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.mlse_team_stat_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseTeamStatRowViewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in a fixed order: detail, name and value for stat 1 through 4, then boxes 1
    // through 4. id is set before each search, so it ends at the first failure. If stat_2_name and
    // stat_box_3 were both missing, the block would break at stat_2_name and report only that one.
    missingId: {
      id = R.id.stat_1_detail;
      TextView stat1Detail = ViewBindings.findChildViewById(rootView, id);
      if (stat1Detail == null) {
        break missingId;
      }

      id = R.id.stat_1_name;
      TextView stat1Name = ViewBindings.findChildViewById(rootView, id);
      if (stat1Name == null) {
        break missingId;
      }

      id = R.id.stat_1_value;
      TextView stat1Value = ViewBindings.findChildViewById(rootView, id);
      if (stat1Value == null) {
        break missingId;
      }

      id = R.id.stat_2_detail;
      TextView stat2Detail = ViewBindings.findChildViewById(rootView, id);
      if (stat2Detail == null) {
        break missingId;
      }

      id = R.id.stat_2_name;
      TextView stat2Name = ViewBindings.findChildViewById(rootView, id);
      if (stat2Name == null) {
        break missingId;
      }

      id = R.id.stat_2_value;
      TextView stat2Value = ViewBindings.findChildViewById(rootView, id);
      if (stat2Value == null) {
        break missingId;
      }

      id = R.id.stat_3_detail;
      TextView stat3Detail = ViewBindings.findChildViewById(rootView, id);
      if (stat3Detail == null) {
        break missingId;
      }

      id = R.id.stat_3_name;
      TextView stat3Name = ViewBindings.findChildViewById(rootView, id);
      if (stat3Name == null) {
        break missingId;
      }

      id = R.id.stat_3_value;
      TextView stat3Value = ViewBindings.findChildViewById(rootView, id);
      if (stat3Value == null) {
        break missingId;
      }

      id = R.id.stat_4_detail;
      TextView stat4Detail = ViewBindings.findChildViewById(rootView, id);
      if (stat4Detail == null) {
        break missingId;
      }

      id = R.id.stat_4_name;
      TextView stat4Name = ViewBindings.findChildViewById(rootView, id);
      if (stat4Name == null) {
        break missingId;
      }

      id = R.id.stat_4_value;
      TextView stat4Value = ViewBindings.findChildViewById(rootView, id);
      if (stat4Value == null) {
        break missingId;
      }

      // The box containers are checked only after all twelve text views have been found.
      id = R.id.stat_box_1;
      LinearLayout statBox1 = ViewBindings.findChildViewById(rootView, id);
      if (statBox1 == null) {
        break missingId;
      }

      id = R.id.stat_box_2;
      LinearLayout statBox2 = ViewBindings.findChildViewById(rootView, id);
      if (statBox2 == null) {
        break missingId;
      }

      id = R.id.stat_box_3;
      LinearLayout statBox3 = ViewBindings.findChildViewById(rootView, id);
      if (statBox3 == null) {
        break missingId;
      }

      id = R.id.stat_box_4;
      LinearLayout statBox4 = ViewBindings.findChildViewById(rootView, id);
      if (statBox4 == null) {
        break missingId;
      }

      // All sixteen children are found at this point. The root cast throws ClassCastException if
      // the view is not a LinearLayout.
      return new MlseTeamStatRowViewBinding((LinearLayout) rootView, stat1Detail, stat1Name,
          stat1Value, stat2Detail, stat2Name, stat2Value, stat3Detail, stat3Name, stat3Value,
          stat4Detail, stat4Name, stat4Value, statBox1, statBox2, statBox3, statBox4);
    }
    // Converts id into its resource name, so the message shows a readable name such as the one for
    // stat_box_4 rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
