/*
 * Playable video content identified by a URL string, with an optional loading image and optional
 * size metadata; toString prints every field.
 */
package com.ixsafen.blazesdk

internal data class VideoData(
    val urlString: String,
    val loadingImageUrl: String?,
    val bitRate: Float?,
    val fileSize: Float?,
) : PlayableContent() {
    override fun toString(): String = with(StringBuilder()) {
        append("Video(")
        append("urlString=$urlString")
        append(", loadingImageUrl=$loadingImageUrl")
        append(", bitRate=$bitRate")
        append(", fileSize=$fileSize")
        append(")")
        toString()
    }
}
