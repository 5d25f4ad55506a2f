/*
 * Another Glide request configuration that leaves the RequestBuilder unchanged.
 */
package com.belvolio.membershipportal.ui.extensions

import com.bumptech.glide.RequestBuilder

internal object NoOpGlideRequestConfigSecondary : (RequestBuilder<*>) -> Unit {
  override fun invoke(builder: RequestBuilder<*>) {
    // Do nothing
  }
}
