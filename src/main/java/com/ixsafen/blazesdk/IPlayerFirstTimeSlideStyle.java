/*
 * Style contract for the first-time slide: a background colour, text styles for title and
 * subtitle, a CTA style and instructions.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.ColorRes;

import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle;
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle;
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions;

public interface IPlayerFirstTimeSlideStyle {
  @ColorRes
  int getBackgroundColorResId();

  BlazeFirstTimeSlideTextStyle getMainTitle();

  BlazeFirstTimeSlideTextStyle getSubtitle();

  BlazeFirstTimeSlideCTAStyle getCta();

  IPlayerFirstTimeSlideInstructions getInstructions();
}
