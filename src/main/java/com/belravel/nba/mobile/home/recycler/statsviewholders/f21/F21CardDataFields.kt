/*
 * Bundles three card display options; limit defaults to Int.MAX_VALUE when omitted.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders.f21

data class F21CardDataFields(
    val useExpandedView: Boolean,
    val limit: Int = Int.MAX_VALUE,
    val showLogos: Boolean,
)
