package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Events reported by the player while it plays content. */
public sealed class BlazePlayerEvent : Parcelable {

    /** Called when a moment is about start to play. */
    @Parcelize
    public data class OnMomentStart internal constructor(val params: OnMomentStartParams) : BlazePlayerEvent()

    /** Called when a story is about start to play. */
    @Parcelize
    public data class OnStoryStart internal constructor(val params: OnStoryStartParams) : BlazePlayerEvent()
}
