/*
 * Contract for reporting the device's country as one of the CountryType values.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType

interface LocaleCountryResolver {
    fun getDeviceCountry(): CountryType
}
