/*
 * Fragment holding the form for a ticket transfer: the recipient's first and last name, an email
 * or mobile number, and an optional note, plus a summary of the selected tickets. getInstance
 * packs prefill values and tickets into the arguments. onViewCreated wires text watchers, reset
 * buttons, the email/mobile toggle and a Compose country picker, then fills the form from those
 * arguments. Each edit is pushed to a parent TmxTransferDialogView, and the country code view's
 * visibility decides whether the text goes up as a phone or an email. A global layout listener,
 * registered from onStart to onStop, tracks the soft keyboard so the note field stays in view.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendTicketsBinding
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PhoneNumberHelper
import java.io.Serializable

class TmxSendTicketsView : Fragment() {

    private lateinit var binding: TicketsFragmentSendTicketsBinding
    private var isKeyboardOpened = false

    /**
     * Resolved once, on first access, which happens only from listeners set up after the view
     * exists. If the parent is any other fragment this is null, and every call through it uses ?.,
     * so the form still works but reports nothing upward.
     */
    private val transferFragment by lazy {
        if (parentFragment is TmxTransferDialogView) {
            parentFragment as TmxTransferDialogView
        } else {
            Log.e(TAG, "TmxSendTicketsView has wrong parent Fragment (should be TmxTransferDialogView)")
            null
        }
    }

    private val source = SupportedCountriesSource()
    /**
     * Fixed order of the options shown in the dropdown.
     */
    internal val countries = listOf(
        source.unitedStates,
        source.canada,
        source.mexico,
        source.unitedKingdom,
        source.ireland,
        source.australia,
        source.newZealand,
        source.other
    )
    /**
     * Compose state that starts from the device locale's country. It is read inside setContent, so
     * the leading view and the dropdown recompose when it changes, either from a dropdown pick or
     * from a prefilled phone number.
     */
    internal val selectedCountryCode = mutableStateOf(
        source.getCountryOptionByCountryISO(LocaleHelper.getCountryISO())
    )

    /**
     * Relies on layout order: the button must sit directly after its EditText in the same parent,
     * because the child at index minus one is cast to EditText and cleared; any other view there
     * makes the cast throw.
     */
    private val resetFieldListener = View.OnClickListener { view ->
        val viewGroup = view.parent as ViewGroup
        (viewGroup.getChildAt((viewGroup.indexOfChild(view) - 1)) as EditText).setText(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = TicketsFragmentSendTicketsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker is built before the prefill at the end of this method, which may still change
        // selectedCountryCode; the state change then recomposes it.
        configureCountryCode(view)

        val constraintLayout = view.requireViewById<ConstraintLayout>(R.id.tickets_send_constraint_layout)

        // The note gets a watcher too, so an edit to any of the four fields resends every value to
        // the parent.
        binding.ticketsSendFirstName.addTextChangedListener(FormTextWatcher(binding.ticketsSendFirstName))
        binding.ticketsSendLastName.addTextChangedListener(FormTextWatcher(binding.ticketsSendLastName))
        binding.ticketsSendMailOrMobile.addTextChangedListener(FormTextWatcher(binding.ticketsSendMailOrMobile))
        binding.ticketsSendNote.addTextChangedListener(FormTextWatcher(binding.ticketsSendNote))

        binding.ticketsSendFirstNameReset.setOnClickListener(resetFieldListener)
        binding.ticketsSendLastNameReset.setOnClickListener(resetFieldListener)
        binding.ticketsSendEmailOrMobReset.setOnClickListener(resetFieldListener)

        configureMobileLinkListener(binding, constraintLayout)
        configureEmailLinkListener(binding, constraintLayout)
        // The form starts in email mode. A hidden country code is also what makes the watchers
        // send the text as an email.
        hideCountryCode(binding)

        binding.ticketsSendNote.setOnFocusChangeListener { _, hasFocus ->
            transferFragment?.scrollToBottomWithKeyboardOn(hasFocus)

            if (hasFocus) {
                // Posted so the scroll runs after the layout pass that follows the focus change
                // and reaches the new bottom.
                binding.ticketsSendNote.post {
                    binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

        // Runs after the watchers are attached, so each setText here fires them and pushes the
        // prefilled values to the parent.
        setSelectedTicketsText()
    }

    private fun hideCountryCode(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendCountryCode.visibility = View.GONE
    }

    private fun configureEmailLinkListener(binding: TicketsFragmentSendTicketsBinding,
                                           constraintLayout: ConstraintLayout) {
        binding.ticketsSendUseEmailLink.setOnClickListener {
            showEmailFields(binding)
            configureConstraintsWhenEmail(constraintLayout)
        }
    }

    /**
     * Detaches the input's start from the country code view and pins it to the layout's start with
     * MARGIN, which ConstraintSet takes in pixels.
     */
    private fun configureConstraintsWhenEmail(
            constraintLayout: ConstraintLayout
    ) {
        val constraintsset = ConstraintSet()
        constraintsset.clone(constraintLayout)

        constraintsset.clear(R.id.tickets_send_mail_or_mobile, ConstraintSet.START)
        constraintsset.connect(R.id.tickets_send_mail_or_mobile, ConstraintSet.START,
                R.id.tickets_send_constraint_layout, ConstraintSet.START, MARGIN)

        constraintsset.applyTo(constraintLayout)
    }

    /**
     * Clearing the field fires the watchers before the country code is hidden, so when coming from
     * mobile mode the parent first gets an empty phone; text typed afterwards is sent as an email.
     */
    private fun showEmailFields(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendUseEmailLink.visibility = View.GONE
        binding.ticketsSendUseMobileLink.visibility = View.VISIBLE
        binding.ticketsTransferEmailNameLabel.text = getString(R.string.tickets_transfer_email)
        binding.ticketsSendMailOrMobile.text.clear()
        binding.ticketsSendMailOrMobile.hint = getString(R.string.tickets_transfer_email)

        binding.ticketsSendCountryCode.visibility = View.GONE
    }

    private fun configureMobileLinkListener(binding: TicketsFragmentSendTicketsBinding,
                                            constraintLayout: ConstraintLayout) {
        binding.ticketsSendUseMobileLink.setOnClickListener {
            showMobileFields(binding)
            showCountryCode(binding)
            configureConstraintsWhenMobile(constraintLayout)
        }
    }

    /**
     * Places the input right after the country code view with no gap. Unlike the email case there
     * is no clear call; connect sets the start anchor to the country code's end.
     */
    private fun configureConstraintsWhenMobile(
            constraintLayout: ConstraintLayout
    ) {
        val constraintsset = ConstraintSet()
        constraintsset.clone(constraintLayout)

        constraintsset.connect(R.id.tickets_send_mail_or_mobile, ConstraintSet.START,
                R.id.tickets_send_country_code, ConstraintSet.END, 0)

        constraintsset.applyTo(constraintLayout)
    }

    private fun showCountryCode(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendCountryCode.visibility = View.VISIBLE
    }

    /**
     * The clear fires the watchers while the country code is still hidden, so the parent gets an
     * empty email. The caller shows the country code only after this returns.
     */
    private fun showMobileFields(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendUseMobileLink.visibility = View.GONE
        binding.ticketsSendUseEmailLink.visibility = View.VISIBLE
        binding.ticketsTransferEmailNameLabel.text = getString(R.string.tickets_transfer_mobile)
        binding.ticketsSendMailOrMobile.text.clear()
        binding.ticketsSendMailOrMobile.hint = getString(R.string.tickets_assign_new_contacts_phone_placeholder)
    }

    /**
     * The dropdown's content is set only when the leading view is clicked, and each click sets it
     * again with expanded set to true. Picking a country stores it, closes the menu and forwards
     * it to the parent; remember keyed on the expanded state object keeps one dismiss lambda
     * across recompositions.
     */
    private fun configureCountryCode(view: View) {
        val expanded = mutableStateOf(true)
        view.requireViewById<ComposeView>(R.id.tickets_send_country_code).setContent {
            CountryLeadingView(selectedCountryCode.value) {
                expanded.value = true
                view.requireViewById<ComposeView>(R.id.tickets_send_open_country_dropdown).setContent {
                    CountriesDropdown(
                            expanded.value,
                            countries,
                            { countryOption: CountryOption ->
                                selectedCountryCode.value = countryOption
                                expanded.value = false
                                transferFragment?.setCountryCode(countryOption)
                            },
                            remember(expanded) { { expanded.value = false } },
                            selectedCountryCode.value
                    )
                }
            }
        }
    }

    /**
     * Adds the listener to the activity's root view. onStop removes the same instance, because
     * keyboardObserver is a val created with the fragment.
     */
    override fun onStart() {
        super.onStart()

        transferFragment?.activity?.let {
            it.findViewById<View>(R.id.tickets_cl_activity_tickets_root)?.let { rootLayout->
                rootLayout.viewTreeObserver?.addOnGlobalLayoutListener (keyboardObserver)
            }
        }

    }

    override fun onStop() {
        super.onStop()

        transferFragment?.activity?.let {
            it.findViewById<View>(R.id.tickets_cl_activity_tickets_root)?.let { rootLayout->
                rootLayout.viewTreeObserver?.removeOnGlobalLayoutListener (keyboardObserver)
            }
        }
    }

    /**
     * Global layout fires often, so isKeyboardOpened keeps one open or close notice per change.
     * Example: size 800 sets the flag; a later 0 sends false once and resets it, and further 0
     * layouts do nothing. Without EventTicketsInterface the size equals MAX_KEYBOARD_SIZE, which
     * fails the strict check, so only the closing branch can run.
     */
    private val keyboardObserver = ViewTreeObserver.OnGlobalLayoutListener {
        if (activity == null) {
            return@OnGlobalLayoutListener
        }

        val eventTicketsInterface = activity as? EventTicketsInterface
        val keyboardSize = if (eventTicketsInterface != null) {
            eventTicketsInterface.calcSoftKeyboardSize()
        } else {
            MAX_KEYBOARD_SIZE
        }

        if (keyboardSize > MAX_KEYBOARD_SIZE) {
            isKeyboardOpened = true

            if (binding.ticketsSendNote.hasFocus()) {
                transferFragment?.scrollToBottomWithKeyboardOn(true)

                binding.ticketsSendNote.post {
                    binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                }
            }
        } else if (isKeyboardOpened) {
            isKeyboardOpened = false

            transferFragment?.scrollToBottomWithKeyboardOn(false)
        }
    }

    /**
     * An email that is not null or empty wins. Otherwise a non-empty phone switches to mobile
     * mode, sets the country from the parsed country code and shows the national number. With
     * neither, setText(null) leaves the field empty.
     */
    private fun setSelectedTicketsText() {
        arguments?.let {args ->
            val firstName = args.getString(KEY_FIRST_NAME, null)
            val lastName = args.getString(KEY_LAST_NAME, null)
            val email = args.getString(KEY_EMAIL, null)
            val phone = args.getString(KEY_PHONE, null)

            binding.ticketsSendFirstName.setText(firstName)
            binding.ticketsSendLastName.setText(lastName)
            binding.ticketsSendMailOrMobile.setText(email.takeUnless { it.isNullOrEmpty() } ?: run {
                phone.takeUnless { it.isNullOrEmpty() }?.let { phoneNumber->
                    showMobileFields(binding)
                    showCountryCode(binding)
                    val phoneNumberObject = PhoneNumberHelper.parsePhoneNumber(phoneNumber)
                    selectedCountryCode.value = source.getCountryOptionByCountryCode(phoneNumberObject.countryCode)
                    phoneNumberObject.nationalNumber.toString()
                }
            })

            // as? here only checks that the value is a List; the element type is not checked at
            // runtime. A value that is not a List gives null and no summary.
            val selectedTickets = args.getSerializable(KEY_SELECTED_TICKETS)
            setInfoSelectedTicket(selectedTickets as? List<TmxEventTicketsResponseBody.EventTicket>)
        }
    }

    /**
     * Section and row come from the first ticket only. If the first ticket's seat type is GA
     * (case-insensitive), the seat word is empty and the seats text is a ticket count. Otherwise
     * the seat word is pluralised, and the seats text is one label or the text
     * CommonUtils.generateSelectedSeatsText builds from all labels; for example, three tickets
     * labelled 4, 5 and 6 pass the list 4, 5, 6. A null or empty list leaves the views untouched.
     */
    private fun setInfoSelectedTicket(selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?) {

        if (!selectedTickets.isNullOrEmpty()) {
            val seatsQuantity = selectedTickets.size
            val firstSeat = selectedTickets[0]
            val isNonIndexed = "GA".equals(selectedTickets[0].mSeatType, true)

            val seatText = if (isNonIndexed) {
                ""
            } else {
                resources.getQuantityString(R.plurals.tickets_transfer_seat, seatsQuantity, seatsQuantity)
            }

            // With GA the seat text is empty, so this becomes a comma followed by two spaces.
            val seatUI =  ", $seatText "

            var seatNumber: String? = if (isNonIndexed) {
                resources.getQuantityString(R.plurals.tickets_num_tickets, seatsQuantity, seatsQuantity)
            } else {
                if (seatsQuantity > 1) {
                    CommonUtils.generateSelectedSeatsText(
                            selectedTickets.map { item ->
                            item.mSeatLabel
                    })
                } else {
                    firstSeat.mSeatLabel
                }
            }
            binding.ticketsSendTicketsSelected.text = resources.getQuantityString(R.plurals.tickets_transfer_num_selected, seatsQuantity, seatsQuantity)
            val sectionUi = getString(R.string.tickets_transfer_section) + " "
            binding.ticketsSendTicketsSectionLabel.text = sectionUi

            val rowUi = ", " + getString(R.string.tickets_transfer_row)
            binding.ticketsSendTicketsRowLabel.text = rowUi
            binding.ticketsSendTicketsSeatLabel.text = seatUI
            binding.ticketsSendTicketsSection.text = firstSeat.mSectionLabel
            binding.ticketsSendTicketsRow.text = firstSeat.mRowLabel
            binding.ticketsSendTicketsSeats.text = seatNumber
        }
    }

    /**
     * Each of the three fields is checked, so every empty one shows its error. For the third
     * field, checkFieldInput runs before the && with isValid, so it is never skipped. Errors are
     * only shown here; the watchers hide them on the next edit.
     */
    fun isFormInputValid(): Boolean {
        val firstNameValid = checkFieldInput(binding.ticketsSendFirstName)
        val lastNameValid = checkFieldInput(binding.ticketsSendLastName)
        var isValid = firstNameValid && lastNameValid
        isValid = checkFieldInput(binding.ticketsSendMailOrMobile) && isValid

        if (isValid) {
            val emailOrMobile = binding.ticketsSendMailOrMobile.text.toString()
            // Whole-string match: text with no Latin letters, such as +1 555 0100, is taken as a
            // phone number and accepted without further checks. Text with any letter, such as
            // bob@x, must pass the email check.
            val containsOnlyNonDigits = "[^a-zA-Z]+".toRegex().matches(emailOrMobile)
            // Checking if the text written on email does not contain any letter
            if (!containsOnlyNonDigits) {
                // Validating if the text written is a valid Email
                isValid = CommonUtils.isEmailValid(emailOrMobile)
            }
            if (!isValid) {
                with(binding.ticketsSendEmailOrMobileError) {
                    setText(R.string.tickets_transfer_form_invalid_input)
                    visibility = View.VISIBLE
                }
            }
        }

        return isValid
    }

    /**
     * Whitespace-only text counts as filled. This only shows an error, never hides one.
     */
    private fun checkFieldInput(field: EditText): Boolean {
        var isValid = true
        // Checking if input is empty
        if (field.text.toString().isEmpty()) {
            isValid = false
            toggleError(field, true)
        }
        return isValid
    }

    /**
     * The required-error text is set even when hiding, which replaces any invalid-input message.
     * INVISIBLE keeps the space reserved. Ids not listed, such as the note, do nothing.
     */
    private fun toggleError(field: EditText, show: Boolean) {
        var errorField: TextView? = null
        when (field.id) {
            R.id.tickets_send_first_name -> errorField = binding.ticketsSendFirstNameError
            R.id.tickets_send_last_name -> errorField = binding.ticketsSendLastNameError
            R.id.tickets_send_mail_or_mobile -> errorField = binding.ticketsSendEmailOrMobileError
        }
        errorField?.let {
            errorField.setText(R.string.tickets_transfer_form_required_error)
            errorField.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Sends a full snapshot of the form to the parent after every change, not just the field that
     * changed.
     */
    private inner class FormTextWatcher internal constructor(val field: EditText) : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {
            if (field.id != R.id.tickets_send_note) {
                // Text is changed, hide the error message
                toggleError(field, false)
            }

            transferFragment?.let {
                it.setContactName(
                        binding.ticketsSendFirstName.text.toString(),
                        binding.ticketsSendLastName.text.toString()
                )

                if (binding.ticketsSendCountryCode.visibility == View.VISIBLE) {
                    it.setContactPhone(binding.ticketsSendMailOrMobile.text.toString())
                } else {
                    it.setContactEmail(binding.ticketsSendMailOrMobile.text.toString())
                }

                it.setNote(binding.ticketsSendNote.text.toString())
            }
        }
    }

    companion object {

        private const val TAG = "SendTicketsView"

        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_EMAIL = "email"
        private const val KEY_PHONE = "phone"
        private const val KEY_SELECTED_TICKETS = "selected_tickets"

        /**
         * Left margin in pixels for the input in email mode.
         */
        private const val MARGIN = 40

        /**
         * Keyboard-open threshold, compared with a strict greater-than.
         */
        private const val MAX_KEYBOARD_SIZE = 100

        /**
         * Strings may be null and are stored as given. The Serializable cast succeeds only if the
         * list's runtime class implements Serializable, as ArrayList does; any other list throws
         * here.
         */
        fun getInstance(firstName: String?, lastName: String?, email: String?, phone: String?,
                        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>): TmxSendTicketsView = TmxSendTicketsView().apply {
            arguments = Bundle().apply {
                putString(KEY_FIRST_NAME, firstName)
                putString(KEY_LAST_NAME, lastName)
                putString(KEY_EMAIL, email)
                putString(KEY_PHONE, phone)
                putSerializable(KEY_SELECTED_TICKETS, selectedTickets as Serializable)
            }
        }
    }

}
