/*
 * Contract the country selector reads its dialing data from: a default option, lookups driven by a
 * phone number, and the full option list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

interface CountrySelectorRepository {
    fun getCountryOptionByCountryCode(): CountryOption
    fun getCountryOptionByPhoneNumber(phoneNumber: String?): CountryOption
    fun getPhoneNumberWithoutCountryCode(phoneNumber: String?): String
    fun getCountryCodes(): List<CountryOption>
}
