/*
 * Exposes the repository's removal of a country code from a phone number as an invokable use case;
 * a null input is forwarded unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetPhoneNumberWithoutCountryCode constructor(
    private val countryCodesRepository: CountrySelectorRepository
) {

    operator fun invoke(phoneNumber: String?): String =
        countryCodesRepository.getPhoneNumberWithoutCountryCode(phoneNumber)
}
