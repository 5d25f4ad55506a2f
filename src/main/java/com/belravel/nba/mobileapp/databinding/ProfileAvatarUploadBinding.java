/*
 * Wraps an inflated profile_avatar_upload layout so callers reach its overlay card, title text and
 * icon through typed fields instead of repeated lookups. Both inflate overloads end in bind, and
 * the private constructor only runs after every child lookup has succeeded. getRoot returns the
 * ConstraintLayout root of that layout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class ProfileAvatarUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView avatarSelectedOverlay;

  @NonNull
  public final TextView avatarTitle;

  @NonNull
  public final ImageView icon;

  private ProfileAvatarUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView avatarSelectedOverlay, @NonNull TextView avatarTitle,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.avatarSelectedOverlay = avatarSelectedOverlay;
    this.avatarTitle = avatarTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAvatarUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAvatarUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view, and
    // attachment happens below only on request; parent must therefore be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.profile_avatar_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAvatarUploadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a null result still leaves the failing id in place
    // after the break; for example, if avatar_title is missing, the exception names avatar_title
    // and icon is never searched.
    missingId: {
      id = R.id.avatar_selected_overlay;
      CardView avatarSelectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectedOverlay == null) {
        break missingId;
      }

      id = R.id.avatar_title;
      TextView avatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all three children were found, not the missing-view exception.
      return new ProfileAvatarUploadBinding((ConstraintLayout) rootView, avatarSelectedOverlay,
          avatarTitle, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
