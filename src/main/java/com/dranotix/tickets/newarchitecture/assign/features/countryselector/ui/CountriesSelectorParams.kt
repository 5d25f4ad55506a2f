/*
 * Bundles the country selector's state (current choice, options, open flag) with its open, select
 * and dismiss callbacks into one value that is passed down together.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

data class CountriesSelectorParams (
    val selectedCountryOption: CountryOption,
    val countryOptions: List<CountryOption>,
    val isCountriesSelectorOpened: Boolean,
    val onOpenCountriesSelector: (CountryOption) -> Unit,
    val onSelectorCountryOption: (CountryOption) -> Unit,
    val onDismissCountrySelector: () -> Unit
)
