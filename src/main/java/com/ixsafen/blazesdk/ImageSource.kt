/*
 * An image URL and its display duration as playable content.
 */
package com.ixsafen.blazesdk

internal data class ImageSource(val urlString: String, val duration: Double) : PlayableContent() {
    override fun toString() = "Image(urlString=$urlString, duration=$duration)"
}
