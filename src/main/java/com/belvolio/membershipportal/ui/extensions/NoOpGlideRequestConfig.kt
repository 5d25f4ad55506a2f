/*
 * A Glide request configuration that leaves the RequestBuilder unchanged.
 */
package com.belvolio.membershipportal.ui.extensions

import com.bumptech.glide.RequestBuilder

internal object NoOpGlideRequestConfig : (RequestBuilder<*>) -> Unit {
  override fun invoke(builder: RequestBuilder<*>) {
    // Do nothing
  }
}
