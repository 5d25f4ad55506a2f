/*
 * Binds the view_player_play_summary layout, which is inflated straight into a caller-supplied
 * parent and exposes one MaterialTextView summary. inflate adds the layout's views to the parent
 * and then binds the parent itself, so the parent becomes the binding's root.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.belvolio.tracking.R;

public final class PlayerPlaySummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView textViewSummary;

  private PlayerPlaySummaryBinding(@NonNull View rootView, @NonNull MaterialTextView summary) {
    this.rootView = rootView;
    this.textViewSummary = summary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the fragment bindings there is no attach flag: inflating with a non-null root always
   * attaches. A parent that already holds a textView_summary may return the earlier match from
   * findViewById.
   */
  @NonNull
  public static PlayerPlaySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument, so this explicit check fails fast with
    // the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_player_play_summary, parent);
    // The parent is bound rather than the value returned by inflate, so getRoot later returns the
    // caller's parent.
    return bind(parent);
  }

  @NonNull
  public static PlayerPlaySummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView_summary;
      MaterialTextView summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type can serve as the root, for example the parent
      // from inflate.
      return new PlayerPlaySummaryBinding(rootView, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
