/*
 * One selectable country; code is a string resource id, which CountryLeadingView resolves.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model

import androidx.annotation.DrawableRes

data class CountryOption(
    val id: Int,
    @DrawableRes val icon: Int,
    val code: Int,
    val iso: String
)
