package com.belvolio.tracking.adapters

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/**
 * Default customizer for url loading, so callers that need no tweaks can omit the argument.
 */
object IdentityRequestCustomizer {
    /** Glide request customization that returns the request unchanged */
    fun identity(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> = requestBuilder
}
