/*
 * Exposes the repository's phone-number lookup as a callable use case that returns the
 * CountryOption matched to a number.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetCountryCodeByPhoneNumberUseCase constructor(
    private val countryCodesRepository: CountrySelectorRepository
) {

    /**
     * A null number is passed straight to the repository, which decides the result for null or
     * unmatched input.
     */
    operator fun invoke(phoneNumber: String?): CountryOption =
        countryCodesRepository.getCountryOptionByPhoneNumber(phoneNumber)
}
