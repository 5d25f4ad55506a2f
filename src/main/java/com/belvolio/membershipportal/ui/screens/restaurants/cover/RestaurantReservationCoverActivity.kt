/*
 * Shows a restaurant's cover page with name, address, phone, website and a background image, plus
 * entry points to availability checking and a photo gallery. onCreate registers observers on
 * CoverViewModel's teamInfo, error and restaurant LiveData, then starts LoadRestaurantJob. When
 * the job sets restaurant, bindRestaurant fills the views and attaches click handlers; when it
 * sets error, the error layout offers RetryLoadClick, which reruns the same job. The restaurant id
 * comes from the required "restaurant_id" intent extra, and the companion helpers receive the
 * activity as a parameter.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.belvolio.membershipportal.ui.screens.restaurants.cover

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import com.belvolio.membershipportal.databinding.ActivityRestaurantReservationCoverBinding
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.extensions.addBarcodeButton
import com.belvolio.membershipportal.ui.extensions.applyStatusBarMode
import com.belvolio.membershipportal.ui.extensions.dialPhone
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.extensions.observeNonNull
import com.belvolio.membershipportal.ui.extensions.showError
import com.belvolio.membershipportal.ui.screens.restaurants.RestaurantData
import com.belvolio.membershipportal.ui.screens.restaurants.checkavailability.RestaurantReservationCheckAvailabilityActivity
import com.belvolio.membershipportal.ui.screens.restaurants.gallery.RestaurantReservationPhotoGalleryActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class RestaurantReservationCoverActivity : AppCompatActivity() {

    companion object {
        private const val defaultResult: Int = 0
        /**
         * Runs on each restaurant emission, so listeners are replaced and a screen event is
         * tracked every time; an analyticsTag of "steak" tracks "steak_details".
         */
        private fun bindRestaurant(activity: RestaurantReservationCoverActivity, restaurant: RestaurantData) {
            with(activity.binding.value) {
                restaurantReservationTvRestaurantAddress.text = restaurant.address
                restaurantReservationTvRestaurantName.text = restaurant.name

                with(restaurantReservationTvRestaurantPhone) {
                    text = restaurant.phoneNumber
                    // Tapping the phone text dials restaurant.phoneNumber through the dialPhone
                    // extension, using the TextView's context.
                    setOnClickListener { callRestaurant(this, restaurant, it) }
                }
                restaurantReservationTvRestaurantUrl.text = restaurant.url
                restaurantReservationIvBackground.loadImage(restaurant.fullPageImageUrl)
                restaurantReservationBtnMakeReservation.setOnClickListener { openReservation(activity, restaurant, it) }
                restaurantReservationIvBackground.setOnClickListener { openPhotoGallery(activity, restaurant, it) }
                activity.analyticsLazy.value.trackScreen("${restaurant.analyticsTag}_details")
            }
        }

        private fun callRestaurant(textView: TextView, restaurant: RestaurantData, view: View) {
            val context = textView.context
            context.dialPhone(restaurant.phoneNumber)
        }

        /**
         * Passes the whole RestaurantData under the "restaurant" key; bundleOf throws
         * IllegalArgumentException for a value type a Bundle cannot hold.
         */
        private fun openReservation(activity: Activity, restaurant: RestaurantData, view: View) {
            val intent = Intent(activity, RestaurantReservationCheckAvailabilityActivity::class.java)
                .putExtras(bundleOf("restaurant" to restaurant))
            activity.startActivity(intent)

        }

        /**
         * The gallery receives only the photo URL list, under "gallery_image_list".
         */
        private fun openPhotoGallery(activity: Activity, restaurant: RestaurantData, view: View) {
            val intent = Intent(activity, RestaurantReservationPhotoGalleryActivity::class.java)
                .putExtras(bundleOf("gallery_image_list" to restaurant.photoGalleryUrls))
            activity.startActivity(intent)

        }

        /**
         * Invoked by the toolbar's navigation icon set up in configureTeamInfo.
         */
        private fun navigateBack(activity: Activity, view: View) {
            activity.onBackPressed()
        }

    }

    /**
     * Built on first access without locking, which relies on main-thread use; setContentView in
     * onCreate is the first access.
     */
    val binding = lazy(LazyThreadSafetyMode.NONE) { ActivityRestaurantReservationCoverBinding.inflate(layoutInflater) }
    val restaurantViewModel: CoverViewModel by viewModel<CoverViewModel>()
    /**
     * Resolved from the activity's Koin scope on first use, which happens in bindRestaurant.
     */
    val analyticsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<AnalyticsTracker>() }

    /**
     * Colors the toolbar and status bar from TeamInfo and installs the toolbar as the action bar,
     * so that happens only once teamInfo emits.
     */
    private fun configureTeamInfo(restaurant: TeamInfo) {
        with(binding.value.restaurantReservationToolbar) {
            setSupportActionBar(this)
            this.setBackgroundColor(restaurant.headerBackgroundColor)
            this.setTitleTextColor(restaurant.headerTextColor)
            this.setNavigationOnClickListener { navigateBack(this@RestaurantReservationCoverActivity, it) }
            // navigationIcon can be null, in which case no tint is applied.
            this.navigationIcon?.setTint(restaurant.headerTextColor)
        }

        this.applyStatusBarMode(restaurant.statusBarColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)

        val restaurantViewModel = restaurantViewModel
        // All three observers are bound to this activity's lifecycle, so they deliver only while
        // it is at least started and are removed when it is destroyed.
        restaurantViewModel.teamInfo.observe(this, ::configureTeamInfo)

        restaurantViewModel.error.observeNonNull(this) {
            // Each error shows the error layout with a retry that reloads the same restaurant.
            binding.value.layoutError.showError(it, RetryLoadClick(this))
        }

        restaurantViewModel.restaurant.observe(this) { bindRestaurant(this, it) }
        binding.value.restaurantReservationToolbar.addBarcodeButton(restaurantViewModel.coreProvider.getPortalUserData())
        // A missing extra throws IllegalStateException inside onCreate, so the screen cannot open
        // without an id.
        val restaurantId = intent.extras?.getString("restaurant_id")
            ?: throw IllegalStateException("The restaurant id cannot be null")

        // Launched in the view model's scope, so a load survives configuration changes, but a
        // recreated activity runs onCreate again and starts another load.
        restaurantViewModel.viewModelScope.launch { LoadRestaurantJob(restaurantViewModel, restaurantId)() }
    }
}
