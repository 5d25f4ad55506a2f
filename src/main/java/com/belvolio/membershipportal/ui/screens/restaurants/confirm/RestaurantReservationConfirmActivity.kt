/*
 * Shows a pending restaurant reservation for confirmation, lets the user switch between the
 * offered time slots, add notes and submit it. onCreate registers the view setup and LiveData
 * observers first, then reads the ReservationRequest passed under the "reservation" extra and
 * seeds the view model's LiveData, which the observers copy into the views. A tap on a slot writes
 * its index back to the view model and replaces the held request with a copy carrying that time.
 * The confirm button hands the notes to makeReservation, and a non-null reservationResult opens
 * FeedbackPageActivity with the result under the same "reservation" key.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.confirm

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.mikepenz.fastadapter.select.selectExtension
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import com.belvolio.membershipportal.databinding.ActivityRestaurantReservationConfirmBinding
import com.belvolio.membershipportal.databinding.ItemTimeAvailabilityBinding
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.extensions.IndexedItemClickHandler
import com.belvolio.membershipportal.ui.extensions.addBarcodeButton
import com.belvolio.membershipportal.ui.extensions.applyStatusBarMode
import com.belvolio.membershipportal.ui.extensions.dialPhone
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.screens.restaurants.ReservationRequest
import com.belvolio.membershipportal.ui.screens.restaurants.RestaurantData
import com.belvolio.membershipportal.ui.screens.restaurants.feedback.FeedbackPageActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Locale

internal class RestaurantReservationConfirmActivity : AppCompatActivity() {

    /**
     * Built on first access, which is setContentView in onCreate. Unsynchronized lazy relies on
     * every access happening on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRestaurantReservationConfirmBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<ReservationConfirmViewModel>()

    private val analytics: AnalyticsTracker by inject()

    /**
     * Holds one TimeSlotItem per offered time; fastAdapter wraps it for the RecyclerView and owns
     * click and selection handling.
     */
    private val itemAdapter = ItemAdapter<TimeSlotItem>()
    private val fastAdapter = FastAdapter.with(itemAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeViewModel()

        // Throws IllegalStateException with this message when the extras or the "reservation"
        // entry are absent. This check runs even when seeding is then skipped.
        val entity = checkNotNull(intent.extras?.getParcelable<ReservationRequest>("reservation")) {
            "The reservation cannot be null"
        }
        // Seeds the LiveData only the first time; when the view model already holds a request, as
        // after the activity is recreated, the existing values, including any slot the user
        // picked, are kept.
        if (viewModel.selectedRestaurant != null) return
        viewModel.selectedRestaurant = entity

        with(viewModel) {
            // Capitalizes only the first character of the joined string, so "ana lee" becomes "Ana
            // lee".
            pendingText.value = "${entity.firstName} ${entity.lastName}".capitalize(Locale.US)
            secondaryText.value = entity.phone
            countValue.value = entity.partySize
            imageUrls.value = entity.timeAvailability
            labelText.value = entity.email

            // Converts the request's year-month-day string into a weekday, full month name and day
            // of month, with no year. A null parse result leaves the date text empty.
            val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val targetFormat = SimpleDateFormat("EEEE, MMMM d", Locale.US)
            val reservationDateToParse = originalFormat.parse(entity.date)

            subtitleText.value = if (reservationDateToParse != null) {
                targetFormat.format(reservationDateToParse)
            } else {
                null
            }
            restaurantLiveData.value = entity.restaurantData
            // Holds the index of the selected slot, not a head count. indexOf gives -1 when the
            // requested time is not among the offered slots, which the observer shows as the
            // no-time-selected error.
            guestCount.value = entity.timeAvailability.indexOf(entity.time)
            // Supplies the header, text and status bar colors applied by configureTeamInfo.
            teamInfoLiveData.value = coreProvider.getTeamInfo()
        }
    }

    private fun setupViews() {
        // Each click stores the tapped position and copies the request with that slot's time, so
        // selectedRestaurant always carries the last chosen time.
        fastAdapter.onClickListener = (
            IndexedItemClickHandler(
                { _: TimeSlotItem, position: Int ->
                    viewModel.guestCount.value = position

                    // Store the tapped time slot on the pending reservation
                    viewModel.selectedRestaurant?.timeAvailability?.get(position)?.let {
                        viewModel.selectedRestaurant = viewModel.selectedRestaurant?.copy(time = it)
                    }
                },
                false
            )
        )

        // Single-choice behaviour: once a slot is selected it cannot be cleared by tapping it
        // again. Updating the item on selection makes bindView run again and restyle it.
        fastAdapter.selectExtension {
            isSelectable = true
            allowDeselection = false
            selectWithItemUpdate = true
        }

        // Back navigation from the toolbar and from the edit button both return to the previous
        // screen unchanged.
        with(binding.restaurantReservationToolbar) {
            setSupportActionBar(this)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        with(binding) {
            restaurantReservationRvTime.apply {
                adapter = fastAdapter
                // Time slots scroll sideways in a single row.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }

            restaurantReservationBtnEditReservation.setOnClickListener {
                onBackPressed()
            }

            restaurantReservationBtnMakeReservation.setOnClickListener {
                // Notes are read at tap time, so edits made after an earlier attempt are sent with
                // the next one.
                val notes = restaurantReservationEtNotes.text.toString()
                viewModel.makeReservation(notes)
            }
        }
        binding.restaurantReservationToolbar.addBarcodeButton(viewModel.coreProvider.getPortalUserData())
    }

    private fun observeViewModel() {
        viewModel.apply {
            restaurantLiveData.observe(this@RestaurantReservationConfirmActivity) { restaurant ->
                setupRestaurantData(restaurant)
            }

            teamInfoLiveData.observe(this@RestaurantReservationConfirmActivity) { teamInfo ->
                configureTeamInfo(teamInfo)
            }

            // Only a non-null result navigates; this activity stays on the back stack beneath the
            // feedback screen.
            reservationResult.observe(this@RestaurantReservationConfirmActivity) { reservation ->
                if (reservation != null) {
                    startActivity(
                        Intent(
                            this@RestaurantReservationConfirmActivity,
                            FeedbackPageActivity::class.java
                        ).apply {
                            val bundle = bundleOf(
                                "reservation" to reservation
                            )
                            putExtras(bundle)
                        }
                    )
                }
            }

            // While loading, the button is disabled and its label is cleared so the spinner shows
            // in its place and a second submission cannot start. The label returns when loading
            // ends.
            isLoading.observe(this@RestaurantReservationConfirmActivity) { isLoading ->
                if (isLoading) {
                    binding.restaurantReservationLoading.visibility = View.VISIBLE
                    binding.restaurantReservationBtnMakeReservation.isEnabled = false
                    binding.restaurantReservationBtnMakeReservation.setText(null)
                } else {
                    binding.restaurantReservationLoading.visibility = View.GONE
                    binding.restaurantReservationBtnMakeReservation.isEnabled = true
                    binding.restaurantReservationBtnMakeReservation.setText(R.string.confirm_reservation_label)
                }
            }

            pendingText.observe(this@RestaurantReservationConfirmActivity) {
                binding.restaurantReservationTvName.text = it
            }

            subtitleText.observe(this@RestaurantReservationConfirmActivity) {
                binding.restaurantReservationTvDate.text = it
            }

            labelText.observe(this@RestaurantReservationConfirmActivity) {
                binding.restaurantReservationTvEmail.text = it
            }

            secondaryText.observe(this@RestaurantReservationConfirmActivity) {
                binding.restaurantReservationTvPhoneNumber.text = it
            }

            // Each emitted time string becomes one TimeSlotItem, in list order, so adapter
            // positions match indices into timeAvailability, which the click handler relies on.
            imageUrls.observe(this@RestaurantReservationConfirmActivity) { availableTimes ->
                itemAdapter.add(availableTimes.map { TimeSlotItem(it) })
                fastAdapter.notifyAdapterDataSetChanged()
            }

            // Selecting through the extension highlights the slot, and scrolling brings it into
            // view, since the preselected time may lie off screen.
            guestCount.observe(this@RestaurantReservationConfirmActivity) { selectedIndex ->
                if (selectedIndex == -1) {
                    binding.restaurantReservationTvErrorNoTimeSelected.visibility = View.VISIBLE
                } else {
                    fastAdapter.selectExtension { select(selectedIndex) }
                    binding.restaurantReservationRvTime.scrollToPosition(selectedIndex)
                    binding.restaurantReservationTvErrorNoTimeSelected.visibility = View.GONE
                }
            }
            // The plural form is chosen by partySize, which is also the number formatted into the
            // text. For example, 1 picks the singular form and 4 the plural.
            countValue.observe(this@RestaurantReservationConfirmActivity) { partySize ->
                binding.restaurantReservationTvPartySize.apply {
                    text = this@RestaurantReservationConfirmActivity.resources.getQuantityString(
                        R.plurals.people_plural, partySize, partySize
                    )
                }
            }
        }
    }

    /**
     * Runs on every emission of restaurantLiveData. Tapping the phone number dials the current
     * restaurant's number. Each call records a screen view named from the analytics tag, so tag
     * "abc" gives "abc_review_reservation".
     */
    private fun setupRestaurantData(restaurant: RestaurantData) {
        with(binding) {
            restaurantReservationTvRestaurantAddress.text = restaurant.address
            restaurantReservationTvRestaurantName.text = restaurant.name
            restaurantReservationTvRestaurantPhone.apply {
                text = restaurant.phoneNumber
                setOnClickListener {
                    context.dialPhone(restaurant.phoneNumber)
                }
            }
            restaurantReservationTvRestaurantUrl.text = restaurant.url
            restaurantReservationIvBackground.loadImage(restaurant.fullPageImageUrl)
            analytics.trackScreen("${restaurant.analyticsTag}_review_reservation")
        }
    }

    /**
     * The view type is derived from the time string's hash, so slots with equal times share a type
     * while different times usually get distinct ones.
     */
    class TimeSlotItem(val time: String) : AbstractBindingItem<ItemTimeAvailabilityBinding>() {
        override val type: Int = time.hashCode()

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemTimeAvailabilityBinding {
            return ItemTimeAvailabilityBinding.inflate(inflater, parent, false)
        }

        override fun bindView(binding: ItemTimeAvailabilityBinding, payloads: List<Any>) {
            // Selected slots get the filled background with white text, the rest the outlined
            // background with black text. The text is set on every bind, because recycled views
            // may hold another slot's time.
            if (isSelected) {
                binding.root.setBackgroundResource(R.drawable.rounded_corner_rectangle_background)
                binding.timeAvailabilityTvTime.setTextColor(Color.WHITE)
            } else {
                binding.root.setBackgroundResource(R.drawable.rounded_corner_rectangle_stroke_background)
                binding.timeAvailabilityTvTime.setTextColor(Color.BLACK)
            }
            binding.timeAvailabilityTvTime.text = time
        }
    }

    /**
     * Sets the toolbar as action bar again and reinstalls the back listener, then applies the team
     * colors to the background, title, navigation icon (when one exists) and status bar.
     */
    private fun configureTeamInfo(teamInfo: TeamInfo) {
        binding.restaurantReservationToolbar.apply {
            setSupportActionBar(this)
            setBackgroundColor(teamInfo.headerBackgroundColor)
            setTitleTextColor(teamInfo.headerTextColor)
            setNavigationOnClickListener { onBackPressed() }
            navigationIcon?.setTint(teamInfo.headerTextColor)
        }
        this@RestaurantReservationConfirmActivity.applyStatusBarMode(teamInfo.statusBarColor)
    }

    companion object {
        const val ZERO = 0
    }
}
