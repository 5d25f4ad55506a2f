/*
 * Wraps the standings fragment layout: a NestedScrollView root and two LinearLayout containers,
 * one for buttons and one for fragment content. inflate builds the tree and passes it to bind.
 * bind checks both containers by id and throws NullPointerException naming the first one absent;
 * otherwise it returns an instance whose fields are all non-null.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class MlseStandingsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout mlseStandingsButtonContainer;

  @NonNull
  public final LinearLayout mlseStandingsFragmentContainer;

  /**
   * Refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final NestedScrollView mlseStandingsRoot;

  private MlseStandingsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout mlseStandingsButtonContainer,
      @NonNull LinearLayout mlseStandingsFragmentContainer,
      @NonNull NestedScrollView mlseStandingsRoot) {
    this.rootView = rootView;
    this.mlseStandingsButtonContainer = mlseStandingsButtonContainer;
    this.mlseStandingsFragmentContainer = mlseStandingsFragmentContainer;
    this.mlseStandingsRoot = mlseStandingsRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseStandingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseStandingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps attachment explicit. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mlse_standings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseStandingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the missing container, with
    // the button container checked first.
    missingId: {
      id = R.id.mlse_standings_button_container;
      LinearLayout mlseStandingsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mlseStandingsButtonContainer == null) {
        break missingId;
      }

      id = R.id.mlse_standings_fragment_container;
      LinearLayout mlseStandingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mlseStandingsFragmentContainer == null) {
        break missingId;
      }

      // The root needs no lookup and is reused for this field. The cast throws ClassCastException
      // if the root is not a NestedScrollView.
      NestedScrollView mlseStandingsRoot = (NestedScrollView) rootView;

      return new MlseStandingsFragmentBinding((NestedScrollView) rootView,
          mlseStandingsButtonContainer, mlseStandingsFragmentContainer, mlseStandingsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
