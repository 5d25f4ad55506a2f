/*
 * Binds the view_ring_match layout into a caller's parent and exposes a RingBackgroundView and a
 * loading text. inflate attaches the layout's views to the parent and binds the parent, so the
 * parent is the root. bind finds the two views in order and throws naming the first missing ID.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.RingBackgroundView;

public final class RingMatchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Custom background view, which must be a RingBackgroundView or a subclass under
   * rink_background.
   */
  @NonNull
  public final RingBackgroundView rinkBackground;

  /**
   * Text view under rink_loading_text, exposed so callers can show or hide the loading message.
   */
  @NonNull
  public final TextView rinkLoadingText;

  private RingMatchBinding(@NonNull View rootView, @NonNull RingBackgroundView rinkBackground,
      @NonNull TextView rinkLoadingText) {
    this.rootView = rootView;
    this.rinkBackground = rinkBackground;
    this.rinkLoadingText = rinkLoadingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RingMatchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check with the message "parent", run before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_ring_match, parent);
    // Binding the parent means findViewById may pick up matching IDs that the parent already held
    // before this inflation.
    return bind(parent);
  }

  @NonNull
  public static RingMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rink_background;
      RingBackgroundView rinkBackground = rootView.findViewById(id);
      if (rinkBackground == null) {
        break missingId;
      }

      id = R.id.rink_loading_text;
      TextView rinkLoadingText = rootView.findViewById(id);
      if (rinkLoadingText == null) {
        break missingId;
      }

      // The root is stored as a plain View, with no cast.
      return new RingMatchBinding(rootView, rinkBackground, rinkLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
