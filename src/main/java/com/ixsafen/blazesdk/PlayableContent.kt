/*
 * UnknownContent is the content of an ad placeholder until its ad loads.
 */
package com.ixsafen.blazesdk

/**
 * The media of a playable.
 */
internal sealed class PlayableContent

internal object UnknownContent : PlayableContent()
