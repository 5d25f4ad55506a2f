/*
 * Binds the layout R.layout.mlse_game_tracker_fragment, rooted in a RelativeLayout, to typed
 * references for its three children: an ImageView, a FontTextView and a ListView. inflate creates
 * the tree and can attach it, then bind looks up the three ids in that order. bind returns the
 * finished binding or throws a NullPointerException naming the first id it could not find.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MlseGameTrackerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView instructionOverlayImageView;

  /**
   * bind requires the view under list_view_unavailable_text to be a FontTextView; a plain TextView
   * there fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final FontTextView listViewUnavailableText;

  @NonNull
  public final ListView mlseGameTrackerList;

  private MlseGameTrackerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView instructionOverlayImageView,
      @NonNull FontTextView listViewUnavailableText, @NonNull ListView mlseGameTrackerList) {
    this.rootView = rootView;
    this.instructionOverlayImageView = instructionOverlayImageView;
    this.listViewUnavailableText = listViewUnavailableText;
    this.mlseGameTrackerList = mlseGameTrackerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseGameTrackerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseGameTrackerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, and a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.mlse_game_tracker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseGameTrackerFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    // If a lookup fails, control jumps past the return with id naming that view. For example, if
    // only the ListView is missing, the error names mlse_game_tracker_list.
    missingId: {
      id = R.id.instruction_overlay_image_view;
      ImageView instructionOverlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (instructionOverlayImageView == null) {
        break missingId;
      }

      id = R.id.list_view_unavailable_text;
      FontTextView listViewUnavailableText = ViewBindings.findChildViewById(rootView, id);
      if (listViewUnavailableText == null) {
        break missingId;
      }

      id = R.id.mlse_game_tracker_list;
      ListView mlseGameTrackerList = ViewBindings.findChildViewById(rootView, id);
      if (mlseGameTrackerList == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast requires the passed root to be a
      // RelativeLayout.
      return new MlseGameTrackerFragmentBinding((RelativeLayout) rootView,
          instructionOverlayImageView, listViewUnavailableText, mlseGameTrackerList);
    }
    // Builds a message from the package:id/entry resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
