/*
 * Binds a layout whose LinearLayout root holds a plain TextView and a CircleImageView, and exposes
 * them as final fields. Both inflate overloads end in bind, which checks desc_text and then
 * image_view. A missing view ends in a NullPointerException naming its id, so the object is built
 * only when both views are found.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class MlseItemFavPlayerLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final CircleImageView imageView;

  private MlseItemFavPlayerLargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descText, @NonNull CircleImageView imageView) {
    this.rootView = rootView;
    this.descText = descText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseItemFavPlayerLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseItemFavPlayerLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView attaches the root exactly once
    // when asked. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.mlse_item_fav_player_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseItemFavPlayerLargeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.image_view;
      // The found view must be a CircleImageView. A different widget type under this id fails the
      // generic assignment with ClassCastException.
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root.
      return new MlseItemFavPlayerLargeBinding((LinearLayout) rootView, descText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
