/*
 * States the discount-code view model posts: Loading and Error carry no data, Confirmation carries
 * user and link details, and Success carries a name and contact link.
 */
package com.belvolio.membershipportal.ui.components.discountcodes

sealed interface DiscountCodeState {
    object Loading : DiscountCodeState

    object Error : DiscountCodeState

    data class Confirmation(
        val name: String?,
        val email: String?,
        val accountId: String,
        val description: String,
        val contactUsUrl: String,
        val termsOfUseUrl: String,
    ) : DiscountCodeState

    data class Success(
        val fullName: String,
        val contactUsUrl: String,
    ) : DiscountCodeState
}
