/*
 * Bundles the Moments first-time slide settings, exposes most of them through the
 * IPlayerFirstTimeSlideStyle getters, and serializes the whole tree to a Parcel. Nested styles
 * write themselves, ending with the instructions style.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BlazeMomentsPlayerFirstTimeSlideStyleCreator
import com.ixsafen.blazesdk.IPlayerFirstTimeSlideStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideCTAStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * First Time Slide appearance style for a Moments player.
 *
 * Combines visibility, background color, call-to-action, main title, subtitle
 * and the per-gesture instruction styles.
 */
data class BlazeMomentsPlayerFirstTimeSlideStyle(
    var show: Boolean,
    @JvmField var cta: BlazeFirstTimeSlideCTAStyle,
    @JvmField var backgroundColorResId: Int,
    @JvmField var mainTitle: BlazeFirstTimeSlideTextStyle,
    @JvmField var subtitle: BlazeFirstTimeSlideTextStyle,
    @JvmField var instructions: BlazeMomentsPlayerFirstTimeSlideInstructionsStyle,
) : BlazeParcelable, IPlayerFirstTimeSlideStyle {
    override fun getCta() = cta
    override fun getBackgroundColorResId() = backgroundColorResId
    override fun getMainTitle() = mainTitle
    override fun getSubtitle() = subtitle
    override fun getInstructions() = instructions


    /**
     * Fields go out in declaration order: show, cta, background color resource id, main title,
     * subtitle, then instructions, which appends its four gesture styles last. Any reordering must
     * match on the reading side.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (show) 1 else 0)
        cta.writeToParcel(out, flags)
        out.writeInt(backgroundColorResId)
        mainTitle.writeToParcel(out, flags)
        subtitle.writeToParcel(out, flags)
        instructions.writeToParcel(out, flags)
    }

    /**
     * Zero means no file descriptors or other special objects are included.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposed as a static field so Android's Parcelable lookup by the name CREATOR finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerFirstTimeSlideStyle> =
            BlazeMomentsPlayerFirstTimeSlideStyleCreator()
    }
}
