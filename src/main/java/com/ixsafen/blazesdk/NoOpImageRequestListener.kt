/*
 * Image request listener that ignores every request it receives.
 */
package com.ixsafen.blazesdk

import coil.request.ImageRequest

private object NoOpImageRequestListener : (ImageRequest) -> Unit {
    override fun invoke(request: ImageRequest) {
        // no-op
    }
}
