/*
 * Runs the screen where a member asks whether a restaurant can seat their party, reading the
 * restaurant from the launching intent and handing it to the view model. onCreate loads that data,
 * wires the form controls in setupViews, then subscribes to view model state in observeViewModel.
 * The date and time pickers write into the view model's shared calendar and publish formatted
 * text, which flows back into the read-only fields. When an availability result arrives, the
 * screen opens a feedback page if no times are offered and the confirmation screen otherwise.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.checkavailability

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.databinding.ActivityRestaurantReservationCheckAvailabilityBinding
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.extensions.addBarcodeButton
import com.belvolio.membershipportal.ui.extensions.applyStatusBarMode
import com.belvolio.membershipportal.ui.extensions.dialPhone
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.extensions.observeNonNull
import com.belvolio.membershipportal.ui.extensions.showError
import com.belvolio.membershipportal.ui.extensions.toColorStateList
import com.belvolio.membershipportal.ui.screens.restaurants.ReservationRequestResult
import com.belvolio.membershipportal.ui.screens.restaurants.RestaurantData
import com.belvolio.membershipportal.ui.screens.restaurants.confirm.RestaurantReservationConfirmActivity
import com.belvolio.membershipportal.ui.screens.restaurants.feedback.FeedbackPageActivity
import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RestaurantReservationCheckAvailabilityActivity : AppCompatActivity() {

    /**
     * Unsynchronized lazy is enough because the binding is first read on the main thread in
     * onCreate, and setContentView must run before any view lookups through it.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRestaurantReservationCheckAvailabilityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Koin supplies the view model, so its LiveData survives rotation and the observers below
     * replay the latest form values into the recreated views.
     */
    internal val viewModel by viewModel<CheckAvailabilityViewModel>()

    private val analytics: AnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing "restaurant" extra throws IllegalStateException and ends the screen at once,
        // since every later step needs the venue.
        val restaurantData = intent.extras?.getParcelable<RestaurantData>("restaurant")
            ?: error("The restaurant cannot be null")
        viewModel.loadUserData(restaurantData)

        // Views are wired before observers attach, so the first replayed values land on fields
        // whose listeners and input types are already set.
        setupViews()
        observeViewModel()
    }

    /**
     * Called each time teamInfo emits, which is after setupViews, so the navigation listener set
     * here replaces the earlier one; both end in onBackPressed. The icon tint follows the header
     * text color so it stays visible on the custom header background.
     */
    private fun configureTeamInfo(info: TeamInfo) {
        with(binding.restaurantReservationToolbar) {
            setSupportActionBar(this)
            setBackgroundColor(info.headerBackgroundColor)
            setTitleTextColor(info.headerTextColor)
            setNavigationOnClickListener { onBackClicked(it) }
            navigationIcon?.setTint(info.headerTextColor)
        }
        this.applyStatusBarMode(info.statusBarColor)
    }

    private fun setupViews() {
        with(binding.restaurantReservationToolbar) {
            setSupportActionBar(this)
            setNavigationOnClickListener {
                onBackPressedClicked(it)
            }
        }

        // Set formatting for telephone number
        binding.restaurantReservationEtPhoneNumber.addTextChangedListener(
            PhoneNumberFormattingTextWatcher(
                Locale.CANADA.country
            )
        )

        // The plus and minus handlers change partySize by one; the 1 to 6 range is kept only by
        // updatePartySize disabling the buttons at the ends.
        binding.restaurantReservationBtnPartySizePlus.setOnClickListener(this::onPartySizePlusClicked)
        binding.restaurantReservationBtnPartySizeMinus.setOnClickListener(this::onPartySizeMinusClicked)
        binding.restaurantReservationBtnMakeReservation.setOnClickListener(this::onMakeReservationClicked)

        // Make the fields read only
        binding.restaurantReservationEtPartySize.inputType = InputType.TYPE_NULL
        binding.restaurantReservationEtDate.apply {
            inputType = InputType.TYPE_NULL
            setOnClickListener(this@RestaurantReservationCheckAvailabilityActivity::onDateClicked)
            // Both focus and click open the picker: focus covers the first touch or keyboard
            // traversal into the field, and click covers later taps while it already has focus.
            setOnFocusChangeListener(this@RestaurantReservationCheckAvailabilityActivity::onDateFocusChanged)
        }
        binding.restaurantReservationEtTime.apply {
            inputType = InputType.TYPE_NULL
            setOnClickListener(this@RestaurantReservationCheckAvailabilityActivity::onTimeClicked)
            setOnFocusChangeListener(this@RestaurantReservationCheckAvailabilityActivity::onTimeFocusChanged)
        }

        binding.restaurantReservationToolbar.addBarcodeButton(viewModel.coreProvider.getPortalUserData())
        // The email is prefilled from the portal user, or left blank when the user has none; the
        // field stays editable.
        binding.restaurantReservationEtEmail.setText(viewModel.coreProvider.getPortalUserData().email ?: "")
    }

    private fun showDatePicker() {
        val currentTime = Calendar.getInstance()

        val datePicker = DatePickerDialog.newInstance(
            this::onDateSet, currentTime.get(Calendar.YEAR),
            currentTime.get(Calendar.MONTH),
            currentTime.get(Calendar.DAY_OF_MONTH)
        )
        // The date picker disallows days before today, but its starting value is always today, not
        // the date already chosen.
        datePicker.minDate = currentTime
        datePicker.show(supportFragmentManager, "Datepickerdialog")
    }

    private fun onDateFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            showDatePicker()
        }
    }

    private fun showTimePicker() {
        val currentTime = Calendar.getInstance()

        // Creation of the Time Picker Dialog
        val timePicker = TimePickerDialog.newInstance(
            this::onTimeSet, currentTime.get(Calendar.HOUR_OF_DAY),
            currentTime.get(Calendar.MINUTE), false
        )
        // Arguments are hour, minute and second intervals, so minutes snap to quarter hours (0,
        // 15, 30, 45) and seconds stay at zero. The picker opens at the current time, not the time
        // already chosen.
        timePicker.setTimeInterval(1, 15, 60)
        timePicker.show(supportFragmentManager, "Timepickerdialog")
    }

    private fun onTimeFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            showTimePicker()
        }
    }

    private fun observeViewModel() {
        viewModel.selectedVenue.observe(this) { setupRestaurantData(it) }
        viewModel.teamInfo.observe(this, this::configureTeamInfo)
        // Errors are shown with a CheckAvailabilityClickListener on this activity as the retry
        // action, the same type the submit button invokes.
        viewModel.error.observeNonNull(this) {
            binding.layoutError.showError(it, CheckAvailabilityClickListener(this))
        }
        // Each flag drives one field: true shows its error text and tints its underline with
        // error_color, false hides the text and sets the tint to null so the default tint returns.
        // The color is resolved once per emission.
        viewModel.validationState.observe(this) { state ->
            val errorColorStateList =
                ContextCompat.getColor(binding.root.context, R.color.error_color).toColorStateList()

            if (state.emptyFirstName) {
                binding.restaurantReservationTvFirstNameError.visibility = View.VISIBLE
                binding.restaurantReservationEtFirstName.backgroundTintList = errorColorStateList
            } else {
                binding.restaurantReservationTvFirstNameError.visibility = View.GONE
                binding.restaurantReservationEtFirstName.backgroundTintList = null
            }

            if (state.emptyLastName) {
                binding.restaurantReservationTvLastNameError.visibility = View.VISIBLE
                binding.restaurantReservationEtLastName.backgroundTintList = errorColorStateList
            } else {
                binding.restaurantReservationTvLastNameError.visibility = View.GONE
                binding.restaurantReservationEtLastName.backgroundTintList = null
            }

            if (state.emptyPhone) {
                binding.restaurantReservationTvPhoneError.visibility = View.VISIBLE
                binding.restaurantReservationEtPhoneNumber.backgroundTintList = errorColorStateList
            } else {
                binding.restaurantReservationTvPhoneError.visibility = View.GONE
                binding.restaurantReservationEtPhoneNumber.backgroundTintList = null
            }

            if (state.emptyDate) {
                binding.restaurantReservationTvDateError.visibility = View.VISIBLE
                binding.restaurantReservationEtDate.backgroundTintList = errorColorStateList
            } else {
                binding.restaurantReservationTvDateError.visibility = View.GONE
                binding.restaurantReservationEtDate.backgroundTintList = null
            }

            if (state.emptyTime) {
                binding.restaurantReservationTvTimeError.visibility = View.VISIBLE
                binding.restaurantReservationEtTime.backgroundTintList = errorColorStateList
            } else {
                binding.restaurantReservationTvTimeError.visibility = View.GONE
                binding.restaurantReservationEtTime.backgroundTintList = null
            }

            if (state.invalidEmail) {
                binding.restaurantReservationTvEmailError.visibility = View.VISIBLE
                binding.restaurantReservationEtEmail.backgroundTintList = errorColorStateList
            } else {
                binding.restaurantReservationTvEmailError.visibility = View.GONE
                binding.restaurantReservationEtEmail.backgroundTintList = null
            }
        }
        viewModel.partySize.observe(this, this::updatePartySize)
        viewModel.firstName.observe(this, this::setFirstNameText)
        viewModel.lastName.observe(this, this::setLastNameText)
        viewModel.selectedDate.observe(this, this::setDateText)
        viewModel.selectedTime.observe(this, this::setTimeText)
        // While loading, the button is disabled and its text cleared so the spinner can show in
        // its place; afterwards the check_availability_label text is restored.
        viewModel.isLoading.observe(this) {
            if (it) {
                binding.restaurantReservationLoading.visibility = View.VISIBLE
                binding.restaurantReservationBtnMakeReservation.isEnabled = false
                binding.restaurantReservationBtnMakeReservation.text = null
            } else {
                binding.restaurantReservationLoading.visibility = View.GONE
                binding.restaurantReservationBtnMakeReservation.isEnabled = true
                binding.restaurantReservationBtnMakeReservation.text =
                    getText(R.string.check_availability_label)
            }
        }
        viewModel.availabilityResult.observeNonNull(this) {
            // Cleared once handled, so a recreated activity does not open the next screen again.
            viewModel.availabilityResult.value = null
            // No offered times means the request cannot go ahead, so the feedback page gets a
            // failed ReservationRequestResult carrying only the restaurant, with date, party size
            // and notes null.
            if (it.timeAvailability.isEmpty()) {
                startActivity(
                    Intent(this, FeedbackPageActivity::class.java).putExtras(
                        bundleOf(
                            "reservation" to ReservationRequestResult(
                                isSuccessful = false,
                                restaurantData = it.restaurantData,
                                date = null,
                                partySize = null,
                                notes = null
                            )
                        )
                    )
                )
            } else {
                // Otherwise the whole result is passed on under the same "reservation" key for the
                // confirmation screen to use.
                startActivity(
                    Intent(this, RestaurantReservationConfirmActivity::class.java).putExtras(
                        bundleOf(
                            "reservation" to it
                        )
                    )
                )
            }
        }
    }

    private fun setDateText(date: String) {
        binding.restaurantReservationEtDate.setText(date)
    }

    private fun setTimeText(time: String) {
        binding.restaurantReservationEtTime.setText(time)
    }

    private fun setLastNameText(lastName: String) {
        binding.restaurantReservationEtLastName.setText(lastName)
    }

    private fun setFirstNameText(firstName: String) {
        binding.restaurantReservationEtFirstName.setText(firstName)
    }

    /**
     * Minus is disabled at 1 and plus at 6. For example, count 6 leaves minus enabled and plus
     * disabled, and the field shows "6".
     */
    private fun updatePartySize(count: Int) {
        binding.restaurantReservationBtnPartySizeMinus.isEnabled = count > 1
        binding.restaurantReservationBtnPartySizePlus.isEnabled = count < 6
        binding.restaurantReservationEtPartySize.setText(count.toString())
    }

    /**
     * Only the date parts of the shared calendar change, so an hour and minute picked earlier are
     * kept. The picker's month is zero-based, matching Calendar.MONTH. dateSelected records that a
     * real choice was made, separate from the calendar's default value.
     */
    private fun onDateSet(
        view: DatePickerDialog,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        viewModel.calendar[Calendar.YEAR] = year
        viewModel.calendar[Calendar.MONTH] = monthOfYear
        viewModel.calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        viewModel.dateSelected = true

        // Formats with US names as full weekday, day of month and short month name, with no year.
        viewModel.selectedDate.value =
            SimpleDateFormat("EEEE, d MMM", Locale.US).format(viewModel.calendar.time)
    }

    /**
     * The seconds argument is ignored and only hour and minute are written, leaving the date
     * picked earlier unchanged. timeSelected marks the choice as made.
     */
    private fun onTimeSet(
        view: TimePickerDialog,
        hourOfDay: Int,
        minute: Int,
        second: Int
    ) {
        viewModel.calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        viewModel.calendar[Calendar.MINUTE] = minute
        viewModel.timeSelected = true

        // Twelve-hour text with an AM/PM marker; for example hour 19, minute 45 becomes "7:45 PM".
        viewModel.selectedTime.value =
            SimpleDateFormat("h:mm aa", Locale.US).format(viewModel.calendar.time)
    }

    /**
     * Runs on every selectedVenue emission, so the analytics screen event (the venue's
     * analyticsTag plus "_make_reservation") is sent again each time the venue is re-delivered,
     * for example after rotation.
     */
    private fun setupRestaurantData(restaurant: RestaurantData) {
        binding.restaurantReservationTvRestaurantAddress.text = restaurant.address
        binding.restaurantReservationTvRestaurantName.text = restaurant.name
        binding.restaurantReservationTvRestaurantPhone.apply {
            text = restaurant.phoneNumber
            // The click handler captures this restaurant, so tapping the phone text dials the
            // number of the venue shown most recently.
            setOnClickListener {
                onPhoneClicked(
                    it,
                    restaurant,
                )
            }
        }
        binding.restaurantReservationTvRestaurantUrl.text = restaurant.url
        binding.restaurantReservationIvBackground.loadImage(restaurant.fullPageImageUrl)

        analytics.trackScreen(restaurant.analyticsTag + "_make_reservation")
    }

    private fun onPhoneClicked(view: View, restaurant: RestaurantData) {
        view.context.dialPhone(restaurant.phoneNumber)
    }

    private fun onPartySizePlusClicked(v: View) {
        // A party size not yet set counts as 0, so the first tap would give 1.
        viewModel.partySize.value = (viewModel.partySize.value ?: 0) + 1
    }

    private fun onPartySizeMinusClicked(v: View) {
        viewModel.partySize.value = (viewModel.partySize.value ?: 0) - 1
    }

    /**
     * The click is forwarded to a new CheckAvailabilityClickListener, invoked directly as a
     * function with the button view.
     */
    private fun onMakeReservationClicked(v: View) {
        val firstName = binding.restaurantReservationEtFirstName.text.toString()
        val lastName = binding.restaurantReservationEtLastName.text.toString()
        val phoneNumber = binding.restaurantReservationEtPhoneNumber.text.toString()
        val email = binding.restaurantReservationEtEmail.text.toString()
        CheckAvailabilityClickListener(this)(v)
    }

    /**
     * Both back handlers just defer to onBackPressed; onBackClicked is the one set by
     * configureTeamInfo, onBackPressedClicked by setupViews.
     */
    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun onBackPressedClicked(v: View) {
        onBackPressed()
    }

    private fun onDateClicked(v: View) {
        showDatePicker()
    }

    private fun onTimeClicked(v: View) {
        showTimePicker()
    }
}
