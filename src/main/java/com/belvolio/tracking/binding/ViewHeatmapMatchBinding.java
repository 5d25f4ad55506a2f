/*
 * Binds the view_heatmap_match layout and exposes a heat-map image, its loading text and the rink
 * background view. inflate adds the layout directly to a caller-supplied parent and then binds
 * parent itself, so getRoot returns that parent rather than a newly inflated view. bind checks
 * three IDs in order and throws naming the first absent one.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.RingBackgroundView;

public final class ViewHeatmapMatchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView heatMapImage;

  @NonNull
  public final TextView heatMapLoadingText;

  @NonNull
  public final RingBackgroundView rinkView;

  private ViewHeatmapMatchBinding(@NonNull View rootView, @NonNull AppCompatImageView heatMapImage,
      @NonNull TextView heatMapLoadingText, @NonNull RingBackgroundView rinkView) {
    this.rootView = rootView;
    this.heatMapImage = heatMapImage;
    this.heatMapLoadingText = heatMapLoadingText;
    this.rinkView = rinkView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeatmapMatchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because it becomes the binding's root and the starting point for every
    // lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent. Its return value is ignored because
    // all lookups start from parent.
    inflater.inflate(R.layout.view_heatmap_match, parent);
    // Because bind starts from parent, the three IDs are resolved among all of parent's
    // descendants, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewHeatmapMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.heat_map_image;
      AppCompatImageView heatMapImage = rootView.findViewById(id);
      if (heatMapImage == null) {
        break missingId;
      }

      id = R.id.heat_map_loading_text;
      TextView heatMapLoadingText = rootView.findViewById(id);
      if (heatMapLoadingText == null) {
        break missingId;
      }

      id = R.id.rink_view;
      RingBackgroundView rinkView = rootView.findViewById(id);
      if (rinkView == null) {
        break missingId;
      }

      // rootView is stored without a cast, since any View may be passed to bind.
      return new ViewHeatmapMatchBinding(rootView, heatMapImage, heatMapLoadingText, rinkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
