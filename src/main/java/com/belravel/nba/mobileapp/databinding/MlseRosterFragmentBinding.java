/*
 * Binds a layout whose LinearLayout root holds a RecyclerView and an included segmented-buttons
 * layout, which gets its own nested binding. bind first finds the RecyclerView and reuses the root
 * view itself as mlseRosterRoot. It then finds the included view and binds it through
 * MlseSegmentedButtonsBinding.bind. A missing RecyclerView or included view ends in a
 * NullPointerException naming its id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class MlseRosterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mlseRosterFrame;

  @NonNull
  public final LinearLayout mlseRosterRoot;

  /**
   * This is a nested binding for the included layout, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final MlseSegmentedButtonsBinding mlseRosterSegButtons;

  private MlseRosterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mlseRosterFrame, @NonNull LinearLayout mlseRosterRoot,
      @NonNull MlseSegmentedButtonsBinding mlseRosterSegButtons) {
    this.rootView = rootView;
    this.mlseRosterFrame = mlseRosterFrame;
    this.mlseRosterRoot = mlseRosterRoot;
    this.mlseRosterSegButtons = mlseRosterSegButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseRosterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseRosterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mlse_roster_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseRosterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mlse_roster_frame;
      RecyclerView mlseRosterFrame = ViewBindings.findChildViewById(rootView, id);
      if (mlseRosterFrame == null) {
        break missingId;
      }

      // No lookup is made for this field. The root view itself is used, so mlseRosterRoot and
      // getRoot() return the same LinearLayout.
      LinearLayout mlseRosterRoot = (LinearLayout) rootView;

      id = R.id.mlse_roster_seg_buttons;
      // Found as a plain View because only the included layout's root is needed here. Its children
      // are resolved by the nested bind.
      View mlseRosterSegButtons = ViewBindings.findChildViewById(rootView, id);
      if (mlseRosterSegButtons == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method.
      MlseSegmentedButtonsBinding binding_mlseRosterSegButtons = MlseSegmentedButtonsBinding.bind(mlseRosterSegButtons);

      return new MlseRosterFragmentBinding((LinearLayout) rootView, mlseRosterFrame, mlseRosterRoot,
          binding_mlseRosterSegButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
