/*
 * Single-call use case that returns the repository's default country option, the one resolved with
 * no phone number passed in. It only forwards the call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetCountryCodeByCurrentPhoneRegionUseCase(private val countryCodesRepository: CountrySelectorRepository) {
    operator fun invoke(): CountryOption = countryCodesRepository.getCountryOptionByCountryCode()
}
