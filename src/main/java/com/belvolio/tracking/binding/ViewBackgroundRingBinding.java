/*
 * Binds the view_background_ring layout by inflating its views straight into a given parent and
 * then treating that parent as the root. bind then requires the first_team_logo image, the
 * guideline_middle guideline and the second_team_logo image, and throws a NullPointerException
 * naming the first that is absent. The two logos are kept as fields.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class ViewBackgroundRingBinding implements ViewBinding {
  /**
   * Typed as a plain View, because the root is whatever parent the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView firstTeamLogo;

  @NonNull
  public final AppCompatImageView secondTeamLogo;

  private ViewBackgroundRingBinding(@NonNull View rootView,
      @NonNull AppCompatImageView firstTeamLogo, @NonNull Guideline guidelineMiddle,
      @NonNull AppCompatImageView secondTeamLogo) {
    this.rootView = rootView;
    this.firstTeamLogo = firstTeamLogo;
    this.secondTeamLogo = secondTeamLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate variant needs a parent, since the layout's views are placed straight into it.
   */
  @NonNull
  public static ViewBackgroundRingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated views to that parent.
    inflater.inflate(R.layout.view_background_ring, parent);
    // The parent, not a newly inflated view, becomes the binding's root, so lookups run across all
    // of the parent's children.
    return bind(parent);
  }

  @NonNull
  public static ViewBackgroundRingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_team_logo;
      AppCompatImageView firstTeamLogo = rootView.findViewById(id);
      if (firstTeamLogo == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      // The guideline must be present for bind to succeed, though no field keeps it.
      Guideline guidelineMiddle = rootView.findViewById(id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.second_team_logo;
      AppCompatImageView secondTeamLogo = rootView.findViewById(id);
      if (secondTeamLogo == null) {
        break missingId;
      }

      return new ViewBackgroundRingBinding(rootView, firstTeamLogo, guidelineMiddle,
          secondTeamLogo);
    }
    // Reports the first failing ID, such as package:id/second_team_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
