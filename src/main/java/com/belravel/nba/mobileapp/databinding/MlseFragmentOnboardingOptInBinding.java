/*
 * Binds the opt-in layout, rooted in a LinearLayout, to three typed final fields. inflate builds
 * the tree from R.layout.mlse_fragment_onboarding_opt_in and passes it to bind. bind looks up the
 * three children in field order and builds the instance only if all are found; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class MlseFragmentOnboardingOptInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Bound as a plain TextView, unlike the FontTextView fields of the other bindings, so any
   * TextView in the layout under this id satisfies it.
   */
  @NonNull
  public final TextView janrainServerResponse;

  @NonNull
  public final LinearLayout rootOptIn;

  private MlseFragmentOnboardingOptInBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull TextView janrainServerResponse,
      @NonNull LinearLayout rootOptIn) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.janrainServerResponse = janrainServerResponse;
    this.rootOptIn = rootOptIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseFragmentOnboardingOptInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseFragmentOnboardingOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below, so root stays the inflated
    // LinearLayout.
    View root = inflater.inflate(R.layout.mlse_fragment_onboarding_opt_in, parent, false);
    // Setting attachToParent to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseFragmentOnboardingOptInBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    missingId: {
      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.janrain_server_response;
      TextView janrainServerResponse = ViewBindings.findChildViewById(rootView, id);
      if (janrainServerResponse == null) {
        break missingId;
      }

      id = R.id.root_opt_in;
      LinearLayout rootOptIn = ViewBindings.findChildViewById(rootView, id);
      if (rootOptIn == null) {
        break missingId;
      }

      // The unchecked cast requires rootView to be a LinearLayout; it runs only after all three
      // lookups succeed.
      return new MlseFragmentOnboardingOptInBinding((LinearLayout) rootView, imageViewIcon,
          janrainServerResponse, rootOptIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
