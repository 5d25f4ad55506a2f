/*
 * Holds the discount-code entry and turns the user's stored portal data into states for the
 * component. setEntry stores the entry and posts a confirmation built from user data and the
 * entry. requestDiscountCode posts Loading, calls the discount-code service with fields from both
 * the user data and the entry, then posts Success, or Error if any exception is thrown. A request
 * made before setEntry has run ends in Error.
 */
package com.belvolio.membershipportal.ui.components.discountcodes

import androidx.lifecycle.viewModelScope
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.contentful.entries.DiscountCodeEntry
import com.belvolio.membershipportal.data.discountcodes.DiscountCodeService
import com.belvolio.membershipportal.ui.components.core.StateViewModel
import com.belvolio.membershipportal.ui.navigation.Navigator
import kotlinx.coroutines.launch

class DiscountCodeViewModel(
    val navigator: Navigator,
    val coreProvider: PortalPreferences,
    val discountCodesRepository: DiscountCodeService,
) : StateViewModel<DiscountCodeState>() {

    /**
     * Null until setEntry runs; requestDiscountCode reads this copy rather than taking the entry
     * as an argument.
     */
    private var discountCodeEntry: DiscountCodeEntry? = null

    fun setEntry(discountCodeEntry: DiscountCodeEntry) {
        this.discountCodeEntry = discountCodeEntry
        // accountIds must be non-empty, because first() throws NoSuchElementException otherwise,
        // and here nothing catches it.
        val userData = coreProvider.getPortalUserData()
        state.postValue(
            DiscountCodeState.Confirmation(
                name = userData.fullName,
                accountId = userData.accountIds.first(),
                email = userData.email,
                description = discountCodeEntry.discountCodeDescription,
                contactUsUrl = discountCodeEntry.discountCodeContactUsUrl,
                termsOfUseUrl = discountCodeEntry.discountCodeTermsOfUseUrl,
            ),
        )
    }

    fun requestDiscountCode() {
        viewModelScope.launch {
            state.postValue(DiscountCodeState.Loading)
            try {
                // A missing entry throws, and the catch below turns that into the Error state.
                val discountCodeEntry = discountCodeEntry ?: throw IllegalStateException()
                val userData = coreProvider.getPortalUserData()

                // A null email and a null header are sent as empty strings, and the percentage is
                // converted with toInt().
                discountCodesRepository.requestDiscountCode(
                    accountNumber = userData.accountIds.first(),
                    emailAddress = userData.email.orEmpty(),
                    firstName = userData.firstName,
                    lastName = userData.lastName,
                    daysValid = discountCodeEntry.discountCodeDurationInDays,
                    evoucherType = discountCodeEntry.discountCodePrefix,
                    restaurantName = discountCodeEntry.header.orEmpty(),
                    discountPercentage = discountCodeEntry.discountCodePercentage.toInt(),
                )

                state.postValue(
                    DiscountCodeState.Success(
                        fullName = userData.fullName,
                        contactUsUrl = discountCodeEntry.discountCodeContactUsUrl,
                    ),
                )
            } catch (ex: Exception) {
                // Any exception, whether from the missing entry, an empty accountIds list or the
                // service call, posts the same Error state.
                state.postValue(DiscountCodeState.Error)
            }
        }
    }
}
