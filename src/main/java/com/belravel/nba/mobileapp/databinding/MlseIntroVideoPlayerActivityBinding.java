/*
 * Lets callers reach the views of a screen layout with a video view, a close button and a loading
 * spinner through typed fields instead of id lookups. Both inflate overloads lead into bind. bind
 * finds the four views in a fixed order and builds the object only when all of them exist. The
 * root must be a FrameLayout, and getRoot returns that same view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.nba.mobileapp.R;

public final class MlseIntroVideoPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressSpinner introVideoActivitySpinner;

  @NonNull
  public final RelativeLayout introVideoActivitySpinnerFrame;

  @NonNull
  public final ImageButton introVideoCloseButton;

  @NonNull
  public final VideoView introVideoPlayerVideo;

  private MlseIntroVideoPlayerActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressSpinner introVideoActivitySpinner,
      @NonNull RelativeLayout introVideoActivitySpinnerFrame,
      @NonNull ImageButton introVideoCloseButton, @NonNull VideoView introVideoPlayerVideo) {
    this.rootView = rootView;
    this.introVideoActivitySpinner = introVideoActivitySpinner;
    this.introVideoActivitySpinnerFrame = introVideoActivitySpinnerFrame;
    this.introVideoCloseButton = introVideoCloseButton;
    this.introVideoPlayerVideo = introVideoPlayerVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller places getRoot() itself.
   */
  @NonNull
  public static MlseIntroVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent supply only layout parameters, so the view is
   * added here only when attachToParent is true. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static MlseIntroVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mlse_intro_video_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseIntroVideoPlayerActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Any break jumps past the return to the throw below, with id still naming the view that
    // failed.
    missingId: {
      id = R.id.intro_video_activity_spinner;
      ProgressSpinner introVideoActivitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (introVideoActivitySpinner == null) {
        break missingId;
      }

      id = R.id.intro_video_activity_spinner_frame;
      RelativeLayout introVideoActivitySpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (introVideoActivitySpinnerFrame == null) {
        break missingId;
      }

      id = R.id.intro_video_close_button;
      ImageButton introVideoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (introVideoCloseButton == null) {
        break missingId;
      }

      id = R.id.intro_video_player_video;
      VideoView introVideoPlayerVideo = ViewBindings.findChildViewById(rootView, id);
      if (introVideoPlayerVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new MlseIntroVideoPlayerActivityBinding((FrameLayout) rootView,
          introVideoActivitySpinner, introVideoActivitySpinnerFrame, introVideoCloseButton,
          introVideoPlayerVideo);
    }
    // For example, if only the close button is absent, id is R.id.intro_video_close_button here
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
