/*
 * Binds the video player layout, giving typed access to an ExoPlayer AspectRatioFrameLayout and a
 * StyledPlayerView under a FrameLayout root. inflate creates the tree, and bind looks up both
 * views, stopping with an exception that names the id of whichever one is absent.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.belvolio.membershipportal.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * AspectRatioFrameLayout sizes itself to a given aspect ratio; nothing in this binding sets one.
   */
  @NonNull
  public final AspectRatioFrameLayout videoPlayerAspectRatioFL;

  /**
   * StyledPlayerView shows no video until a player is attached to it; this binding attaches none.
   */
  @NonNull
  public final StyledPlayerView videoPlayerPlayerView;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull AspectRatioFrameLayout videoPlayerAspectRatioFL,
      @NonNull StyledPlayerView videoPlayerPlayerView) {
    this.rootView = rootView;
    this.videoPlayerAspectRatioFL = videoPlayerAspectRatioFL;
    this.videoPlayerPlayerView = videoPlayerPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; with attachToParent true, the root is added below, which fails
    // at addView if parent is null.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The aspect-ratio layout is checked first, so if both views are missing the message names
      // videoPlayer_aspectRatioFL.
      id = R.id.videoPlayer_aspectRatioFL;
      AspectRatioFrameLayout videoPlayerAspectRatioFL = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerAspectRatioFL == null) {
        break missingId;
      }

      id = R.id.videoPlayer_playerView;
      StyledPlayerView videoPlayerPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPlayerView == null) {
        break missingId;
      }

      return new ActivityVideoPlayerBinding((FrameLayout) rootView, videoPlayerAspectRatioFL,
          videoPlayerPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
