/*
 * Fetches one restaurant by id through CoverViewModel's repository and maps it into RestaurantData
 * on the restaurant LiveData, which the cover activity observes to bind its views. Every exception
 * is caught and turned into a ScreenError on the error LiveData. Nullable text fields become empty
 * strings, so the screen never receives null for name, image, address, phone or url.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.cover

import com.belvolio.membershipportal.data.exceptions.DataException
import com.belvolio.membershipportal.ui.extensions.setValueThenClear
import com.belvolio.membershipportal.ui.screens.error.ScreenError
import com.belvolio.membershipportal.ui.screens.restaurants.RestaurantData

internal class LoadRestaurantJob(private val restaurantViewModel: CoverViewModel, private val restaurantId: String) {
    suspend operator fun invoke() {
        try {
            val repo = restaurantViewModel.repository
            val result = repo.getRestaurantById(restaurantId)

            // Both id and restaurantId take result.restaurantId.
            restaurantViewModel.restaurant.value = RestaurantData(
                id = result.restaurantId,
                name = result.header ?: "",
                restaurantId = result.restaurantId,
                fullPageImageUrl = result.fullPageImageUrl ?: "",
                address = result.address ?: "",
                phoneNumber = result.phoneNumber ?: "",
                url = result.url ?: "",
                photoGalleryUrls = result.photoGalleryUrls,
                analyticsTag = result.analyticsTag
            )
        } catch (ex: Exception) {
            // DataException maps to NETWORK; any other exception, including a runtime one, maps to
            // GENERIC.
            val cause = if (ex is DataException) ScreenError.NETWORK else ScreenError.GENERIC
            restaurantViewModel.error.setValueThenClear(cause)
        }
    }
}
