/*
 * Binds a layout whose root is a single FontButton, so bind makes no child lookups and only casts
 * the given view. The same button object fills both getRoot() and segmentedTextview.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.nba.mobileapp.R;

public final class MlseSegButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FontButton rootView;

  @NonNull
  public final FontButton segmentedTextview;

  private MlseSegButtonLayoutBinding(@NonNull FontButton rootView,
      @NonNull FontButton segmentedTextview) {
    this.rootView = rootView;
    this.segmentedTextview = segmentedTextview;
  }

  @Override
  @NonNull
  public FontButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseSegButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseSegButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mlse_seg_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseSegButtonLayoutBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull does not stop a null at runtime. A null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FontButton throws ClassCastException here.
    FontButton segmentedTextview = (FontButton) rootView;

    return new MlseSegButtonLayoutBinding((FontButton) rootView, segmentedTextview);
  }
}
