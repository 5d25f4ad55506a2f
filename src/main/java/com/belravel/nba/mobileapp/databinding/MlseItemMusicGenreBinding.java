/*
 * Holds typed references to a layout of a LinearLayout root with a FontTextView and an ImageView.
 * It is built either by inflating that layout or by binding a view that is already inflated. Both
 * inflate paths reach bind, which resolves desc_text before image_view and throws if either is
 * absent, so the fields are never null once the object is built.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MlseItemMusicGenreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView descText;

  @NonNull
  public final ImageView imageView;

  private MlseItemMusicGenreBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView descText, @NonNull ImageView imageView) {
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
  public static MlseItemMusicGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout_ attributes are not
    // turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseItemMusicGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mlse_item_music_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseItemMusicGenreBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // On a null lookup, break exits here and the code after the block throws. For example, a
    // missing image_view leaves id as R.id.image_view.
    missingId: {
      id = R.id.desc_text;
      FontTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new MlseItemMusicGenreBinding((LinearLayout) rootView, descText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
