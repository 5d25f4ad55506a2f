/*
 * Binds the video_player_activity_ima_preroll layout, a RelativeLayout root holding a close image,
 * a ProgressSpinner, a spinner frame and an ImaVideoView, to typed fields. inflate adds the view
 * to parent only when asked and then delegates to bind. bind checks the four children in order and
 * builds the binding only if all are found. adContainer is not one of those children; it is the
 * root itself.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.nba.mobile.video.ima.ImaVideoView;
import com.belravel.nba.mobileapp.R;

public final class VideoPlayerActivityImaPrerollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as getRoot(), since bind assigns it by casting the root
   * view.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageView closeVideo;

  @NonNull
  public final ProgressSpinner videoActivitySpinner;

  @NonNull
  public final RelativeLayout videoActivitySpinnerFrame;

  @NonNull
  public final ImaVideoView videoPlayerVideo;

  private VideoPlayerActivityImaPrerollBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull ImageView closeVideo,
      @NonNull ProgressSpinner videoActivitySpinner,
      @NonNull RelativeLayout videoActivitySpinnerFrame, @NonNull ImaVideoView videoPlayerVideo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeVideo = closeVideo;
    this.videoActivitySpinner = videoActivitySpinner;
    this.videoActivitySpinnerFrame = videoActivitySpinnerFrame;
    this.videoPlayerVideo = videoPlayerVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerActivityImaPrerollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerActivityImaPrerollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent provide layout parameters only; inflate(inflater, null,
    // true) would reach addView on a null parent and throw NullPointerException.
    View root = inflater.inflate(R.layout.video_player_activity_ima_preroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerActivityImaPrerollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root of the wrong type fails with
      // ClassCastException before any child is checked, never with the missing-view message.
      RelativeLayout adContainer = (RelativeLayout) rootView;

      id = R.id.close_video;
      ImageView closeVideo = ViewBindings.findChildViewById(rootView, id);
      if (closeVideo == null) {
        break missingId;
      }

      id = R.id.video_activity_spinner;
      ProgressSpinner videoActivitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (videoActivitySpinner == null) {
        break missingId;
      }

      id = R.id.video_activity_spinner_frame;
      RelativeLayout videoActivitySpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoActivitySpinnerFrame == null) {
        break missingId;
      }

      id = R.id.video_player_video;
      // The generic result is cast on assignment, so a view that has this id but is not an
      // ImaVideoView throws ClassCastException here rather than falling through to the missing-id
      // path.
      ImaVideoView videoPlayerVideo = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerVideo == null) {
        break missingId;
      }

      return new VideoPlayerActivityImaPrerollBinding((RelativeLayout) rootView, adContainer,
          closeVideo, videoActivitySpinner, videoActivitySpinnerFrame, videoPlayerVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, at which point id names the first of the four children that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
