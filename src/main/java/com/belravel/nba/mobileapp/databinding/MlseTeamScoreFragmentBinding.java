/*
 * Pairs the team score fragment's LinearLayout root with its single ListView. inflate builds the
 * tree, and bind looks up the list by id. bind returns an instance when the list is found and
 * otherwise throws NullPointerException with the list's resource name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class MlseTeamScoreFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mlseScoreList;

  private MlseTeamScoreFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView mlseScoreList) {
    this.rootView = rootView;
    this.mlseScoreList = mlseScoreList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseTeamScoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseTeamScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, not by the inflater; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mlse_team_score_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseTeamScoreFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mlse_score_list;
      ListView mlseScoreList = ViewBindings.findChildViewById(rootView, id);
      if (mlseScoreList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new MlseTeamScoreFragmentBinding((LinearLayout) rootView, mlseScoreList);
    }
    // Only mlse_score_list can be missing here, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
