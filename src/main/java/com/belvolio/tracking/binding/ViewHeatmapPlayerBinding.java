/*
 * Binds the view_heatmap_player layout and exposes the heat-map image and the rink background
 * view. inflate adds the layout to a required parent and binds that parent, so the parent becomes
 * the root. bind checks heat_map_image, then rink_view, and throws naming the first one absent.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.RingBackgroundView;

public final class ViewHeatmapPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView heatMapImage;

  @NonNull
  public final RingBackgroundView rinkView;

  private ViewHeatmapPlayerBinding(@NonNull View rootView,
      @NonNull AppCompatImageView heatMapImage, @NonNull RingBackgroundView rinkView) {
    this.rootView = rootView;
    this.heatMapImage = heatMapImage;
    this.rinkView = rinkView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeatmapPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null because the inflated content is attached to it and it serves as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent and discards the return value; the lookups below run from
    // parent.
    inflater.inflate(R.layout.view_heatmap_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeatmapPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.heat_map_image;
      AppCompatImageView heatMapImage = rootView.findViewById(id);
      if (heatMapImage == null) {
        break missingId;
      }

      id = R.id.rink_view;
      RingBackgroundView rinkView = rootView.findViewById(id);
      if (rinkView == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type is accepted.
      return new ViewHeatmapPlayerBinding(rootView, heatMapImage, rinkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
