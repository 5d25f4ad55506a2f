package com.ixsafen.blazesdk

/**
 * A moment's poster image.
 */
internal data class Poster(val image: RenditionsModel)
