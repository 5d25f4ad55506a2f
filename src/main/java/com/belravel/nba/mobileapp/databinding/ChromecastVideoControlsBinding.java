/*
 * Holds typed references to the views of the chromecast_video_controls layout so callers reach
 * each control without their own id lookups. Both inflate methods end in bind, and a caller that
 * already has an inflated root can call bind directly. bind looks up fifteen children by id in a
 * fixed order and reuses the root itself as the sixteenth field. The private constructor runs only
 * after every lookup succeeded, so a returned binding never holds a null field, and its fields
 * never change afterwards.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.video.chromecast.CustomCastButton;
import com.belravel.nba.mobileapp.R;

public final class ChromecastVideoControlsBinding implements ViewBinding {
  /**
   * The inflated layout's top view, handed out by getRoot; bind stores the same object in
   * videoContollerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView captionsButton;

  @NonNull
  public final ImageView castingDefaultImage;

  @NonNull
  public final CustomCastButton fragmentVideoPlayerCastButton;

  @NonNull
  public final ImageView liveVideoIndicator;

  @NonNull
  public final TextView liveVideoText;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatImageView skipButtonBack;

  @NonNull
  public final AppCompatImageView skipButtonFf;

  @NonNull
  public final AppCompatImageView skipButtonForward;

  @NonNull
  public final AppCompatImageView skipButtonRewind;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the very object held in
   * rootView and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout videoContollerLayout;

  @NonNull
  public final TextView videoCurrentTime;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoFullScreenButton;

  @NonNull
  public final SeekBar videoProgress;

  /**
   * Private so that bind, which has already null-checked every view, is the only way an instance
   * gets built.
   */
  private ChromecastVideoControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView captionsButton, @NonNull ImageView castingDefaultImage,
      @NonNull CustomCastButton fragmentVideoPlayerCastButton,
      @NonNull ImageView liveVideoIndicator, @NonNull TextView liveVideoText,
      @NonNull ImageView muteButton, @NonNull AppCompatImageView playButton,
      @NonNull AppCompatImageView skipButtonBack, @NonNull AppCompatImageView skipButtonFf,
      @NonNull AppCompatImageView skipButtonForward,
      @NonNull AppCompatImageView skipButtonRewind,
      @NonNull ConstraintLayout videoContollerLayout, @NonNull TextView videoCurrentTime,
      @NonNull TextView videoDuration, @NonNull ImageView videoFullScreenButton,
      @NonNull SeekBar videoProgress) {
    this.rootView = rootView;
    this.captionsButton = captionsButton;
    this.castingDefaultImage = castingDefaultImage;
    this.fragmentVideoPlayerCastButton = fragmentVideoPlayerCastButton;
    this.liveVideoIndicator = liveVideoIndicator;
    this.liveVideoText = liveVideoText;
    this.muteButton = muteButton;
    this.playButton = playButton;
    this.skipButtonBack = skipButtonBack;
    this.skipButtonFf = skipButtonFf;
    this.skipButtonForward = skipButtonForward;
    this.skipButtonRewind = skipButtonRewind;
    this.videoContollerLayout = videoContollerLayout;
    this.videoCurrentTime = videoCurrentTime;
    this.videoDuration = videoDuration;
    this.videoFullScreenButton = videoFullScreenButton;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so LayoutInflater creates no layout params for
   * the root from a container; a caller that adds the root somewhere later must account for that.
   */
  @NonNull
  public static ChromecastVideoControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastVideoControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params suited to parent's
    // type without being added yet. Attaching is done by hand only when asked, and bind runs on
    // the root either way. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.chromecast_video_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup fills id before searching, so whichever search comes back null leaves its own id
   * in id for the error below; views after it are never searched.
   */
  @NonNull
  public static ChromecastVideoControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.captions_button;
      ImageView captionsButton = ViewBindings.findChildViewById(rootView, id);
      if (captionsButton == null) {
        break missingId;
      }

      id = R.id.casting_default_image;
      ImageView castingDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (castingDefaultImage == null) {
        break missingId;
      }

      id = R.id.fragment_video_player_cast_button;
      CustomCastButton fragmentVideoPlayerCastButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoPlayerCastButton == null) {
        break missingId;
      }

      id = R.id.live_video_indicator;
      ImageView liveVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoIndicator == null) {
        break missingId;
      }

      id = R.id.live_video_text;
      TextView liveVideoText = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoText == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.skip_button_back;
      AppCompatImageView skipButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (skipButtonBack == null) {
        break missingId;
      }

      id = R.id.skip_button_ff;
      AppCompatImageView skipButtonFf = ViewBindings.findChildViewById(rootView, id);
      if (skipButtonFf == null) {
        break missingId;
      }

      id = R.id.skip_button_forward;
      AppCompatImageView skipButtonForward = ViewBindings.findChildViewById(rootView, id);
      if (skipButtonForward == null) {
        break missingId;
      }

      id = R.id.skip_button_rewind;
      AppCompatImageView skipButtonRewind = ViewBindings.findChildViewById(rootView, id);
      if (skipButtonRewind == null) {
        break missingId;
      }

      // No search here, so this step cannot leave the block. A root that is not a ConstraintLayout
      // fails at this cast with ClassCastException rather than the NullPointerException below.
      ConstraintLayout videoContollerLayout = (ConstraintLayout) rootView;

      id = R.id.video_current_time;
      TextView videoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_full_screen_button;
      ImageView videoFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreenButton == null) {
        break missingId;
      }

      id = R.id.video_progress;
      SeekBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      return new ChromecastVideoControlsBinding((ConstraintLayout) rootView, captionsButton,
          castingDefaultImage, fragmentVideoPlayerCastButton, liveVideoIndicator, liveVideoText,
          muteButton, playButton, skipButtonBack, skipButtonFf, skipButtonForward, skipButtonRewind,
          videoContollerLayout, videoCurrentTime, videoDuration, videoFullScreenButton,
          videoProgress);
    }
    // Turns the numeric id into its full resource name for the message. Example: if
    // captions_button exists but casting_default_image does not, id still holds
    // R.id.casting_default_image, the message names that entry, and none of the later fourteen ids
    // are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
