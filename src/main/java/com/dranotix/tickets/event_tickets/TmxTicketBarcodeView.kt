/*
 * Renders one event ticket's entry screen. The ticket is read from the fragment arguments and
 * wrapped in a model, and a presenter built on that model then calls back into the display methods
 * here to fill the layout. Most display methods inflate a child layout and append it to the one
 * barcode wrapper frame: the secure-entry barcode, a delivery-option card, a delayed notice, an
 * assign card or a section/row/seat card. Other methods toggle, fill or recolor views of the main
 * binding. Barcode-render analytics fire once at creation and again on each resume that follows a
 * stop.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.R
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.databinding.TicketsFragmentTicketWithDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewAssignBarcodeBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeSeatDataBinding
import com.dranotix.tickets.databinding.TicketsViewSecureEntryBinding
import com.dranotix.tickets.databinding.TicketsViewSuperbowlTicketBinding
import com.dranotix.tickets.databinding.TicketsViewTicketDelayedBinding
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TmxWebUriHelper
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Ticket Barcode Fragment View
 */
class TmxTicketBarcodeView : Fragment(), TmxTicketBarcodeContract.View {
    companion object {
        /**
         * Sentinel returned by getBrandingColorParsed when a string cannot be parsed.
         * applyLiveNationColorization compares against it and skips any view group whose color
         * equals it.
         */
        private const val INVALID_BRANDING_COLOR = -1

        /**
         * When args is null the arguments stay unset, so the first read of eventTicket throws.
         */
        @JvmStatic fun newInstance(args: Bundle?): TmxTicketBarcodeView {
            val fragment = TmxTicketBarcodeView()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }

    /**
     * Read on first access. It throws IllegalArgumentException when the "ticket_info_object_key"
     * entry is missing or is not an EventTicket. The first access happens in onCreate, through
     * sendRenderBarcodeToAnalytics, which builds mPresenter and then model.
     */
    private val eventTicket: TmxEventTicketsResponseBody.EventTicket by lazy {
        arguments?.getSerializable("ticket_info_object_key") as? TmxEventTicketsResponseBody.EventTicket ?: throw IllegalArgumentException("barcode ticket cannot be null")
    }
    /**
     * Passes context, which is null before attach. This is first resolved when mPresenter is built
     * in onCreate, after attach.
     */
    private val configManager: ConfigManager by lazy { ConfigManager.getInstance(context) }
    private val proxyAnalyticsApi: AnalyticsApi by lazy { TmxProxyAnalyticsApi.getInstance(requireContext()) }

    internal val model: TmxTicketBarcodeModel by lazy { TmxTicketBarcodeModel(eventTicket) }
    /**
     * The anonymous labels object computes each property on every read. Display labels come from
     * the model's ticket, with an empty seat label when getSeatInfo returns null. Defaults come
     * from string resources, so the presenter may read them only while the fragment is attached,
     * or getString fails.
     */
    private val mPresenter: TmxTicketBarcodePresenter by lazy { TmxTicketBarcodePresenter(model, configManager, object : SeatSupressionLabels {
        override val displaySeatLabel: String get() = model.eventTicket.getSeatInfo() ?: ""
        override val displayRowLabel: String get() = model.eventTicket.mRowLabel.getDisplayTextForLabel()
        override val displaySectionLabel: String get() = model.eventTicket.mSectionLabel.getDisplayTextForLabel()
        override val defaultSeatLabel: String get() = getString(R.string.tickets_seat_label)
        override val defaultRowLabel: String get() = getString(R.string.tickets_row_label)
        override val generalAdmission: String get() = getString(R.string.tickets_general_admission_label)
        override val defaultSectionLabel: String get() = getString(R.string.tickets_section_label)
    }) }
    /**
     * Stays true until the first onStop. onResume uses it to skip the resume right after creation,
     * because onCreate has already reported that first render.
     */
    private var firstTimeOpen = true

    private var _binding: TicketsFragmentTicketWithDeliveryOptionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Every display method that touches
     * the main layout depends on presenter callbacks arriving inside that window.
     */
    private val binding get() = _binding!!
    /**
     * Set only when displaySecuredEntryView inflates it. The two wallet-button methods do nothing
     * while it is null, so they must be called after the secure-entry view is shown.
     */
    private var secureEntryBinding: TicketsViewSecureEntryBinding? = null
    private var superBowlBinding: TicketsViewSuperbowlTicketBinding? = null
    private var ticketsDelayedBinding: TicketsViewTicketDelayedBinding? = null
    private var ticketDeliveryWrapperBinding: TicketsViewBarcodeDeliveryOptionBinding? = null
    private var assignBinding: TicketsViewAssignBarcodeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reports the first render with isFirstTime true. This also builds the presenter, so a
        // missing ticket argument fails here.
        sendRenderBarcodeToAnalytics(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because the framework attaches the returned root to
        // container itself.
        _binding = TicketsFragmentTicketWithDeliveryOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the fragment's lifecycle coroutine scope. setView comes first so the presenter
        // has a target for the display callbacks that start triggers. start receives the current
        // connectivity and the context, and colorization is applied after the layout is populated.
        lifecycleScope.launch {
            mPresenter.setView(this@TmxTicketBarcodeView)
            mPresenter.start(TmxNetworkUtil.isDeviceConnected(), requireContext())
            mPresenter.handleLiveNationColorization()
        }
    }

    override fun onResume() {
        super.onResume()

        // Example sequence: create, resume (nothing sent, because onCreate already sent true),
        // stop (flag cleared), resume again (sends false).
        if (!firstTimeOpen) {
            sendRenderBarcodeToAnalytics(false)
        }
    }

    override fun onStop() {
        super.onStop()

        firstTimeOpen = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view tree reference. The binding getter throws from here on until the next
        // onCreateView.
        _binding = null
    }

    /**
     * Hands the new ticket to the presenter inside the lifecycle scope. The presenter is expected
     * to re-drive the display methods.
     */
    override fun updateTickets(eventTicket: TmxEventTicketsResponseBody.EventTicket) {
        lifecycleScope.launch {
            mPresenter.updateTickets(eventTicket, requireContext())
        }
    }

    /**
     * Connectivity is checked when the button is clicked, not when it is shown. Offline clicks
     * show the dialog instead of calling the presenter.
     */
    override fun displaySaveToPhoneButton(isVisible: Boolean) {
        secureEntryBinding?.apply {
            ticketsBtnSaveToAndroidPay.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                ticketsBtnSaveToAndroidPay.setOnClickListener {
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        mPresenter.saveToAndroidPayClicked()
                    } else {
                        showNoInternetDialog()
                    }
                }
            }
        }
    }

    /**
     * Same gating as the other wallet button. Visibility and the click listener apply only after
     * the secure-entry layout exists.
     */
    override fun displayGoogleWalletButton(isVisible: Boolean) {
        secureEntryBinding?.apply {
            ticketsBtnSaveToGoogleWallet.visibility = if (isVisible) View.VISIBLE else View.GONE

            if (isVisible) {
                ticketsBtnSaveToGoogleWallet.setOnClickListener {
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        mPresenter.saveToGoogleWalletClicked()
                    } else {
                        showNoInternetDialog()
                    }
                }
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE for a null or empty heading, so the heading keeps its space
     * and the layout below does not move.
     */
    override fun displayTicketHeading(headingText: String?) {
        if (!headingText.isNullOrEmpty()) {
            binding.ticketsTvVipText.text = headingText
            binding.ticketsTvVipText.visibility = View.VISIBLE
        } else {
            binding.ticketsTvVipText.visibility = View.INVISIBLE
        }
    }

    /**
     * Each call inflates a fresh secure-entry layout and appends it, so repeated calls stack views
     * in the wrapper. A null token shows the null-message view instead of the barcode. A non-null
     * token is passed with isThirdParty and retVersion, with null as the third argument. The same
     * screenshot-subtitle string serves as both content description and barcode subtitle.
     */
    override fun displaySecuredEntryView(secureTokenOrBarcode: String?, isThirdParty: Boolean, retVersion: RetVersion) {
        secureEntryBinding = TicketsViewSecureEntryBinding.inflate(LayoutInflater.from(context), binding.ticketsFlBarcodeWrapper, false)

        secureEntryBinding?.apply {
            if (secureTokenOrBarcode != null) {
                ticketsSecureEntryNullMessage.visibility = View.GONE
                ticketsSecureEntryView.visibility = View.VISIBLE
                ticketsSecureEntryView.contentDescription = getString(R.string.tickets_screenshot_subtitle_text)
                ticketsSecureEntryView.setPdf417Subtitle(getString(R.string.tickets_screenshot_subtitle_text))
                ticketsSecureEntryView.setToken(secureTokenOrBarcode, isThirdParty, null, retVersion)
                ticketsSecureEntryView.enableAnimation()
            } else {
                ticketsSecureEntryNullMessage.visibility = View.VISIBLE
                ticketsSecureEntryView.visibility = View.GONE
            }

            binding.ticketsFlBarcodeWrapper.addView(root)
        }
    }

    /**
     * A null type returns before anything is inflated. Types match case-insensitively against four
     * names. An unmatched type still appends the card, showing whatever its layout defines by
     * default.
     */
    override fun displayDeliverableTicket(deliveryServiceType: String?, isNFCSegmentType: Boolean) {
        if (deliveryServiceType == null) return

        ticketDeliveryWrapperBinding = TicketsViewBarcodeDeliveryOptionBinding.inflate(LayoutInflater.from(context), binding.ticketsFlBarcodeWrapper, false)

        ticketDeliveryWrapperBinding?.apply {
            when {
                deliveryServiceType.equals("CREDITCARD", ignoreCase = true) -> {
                    ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_credit_card)
                    ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_credit_card)
                    ticketsIvNonMobileDelivery.setImageResource(R.drawable.tickets_credit_card_delivery_page)
                    // The tag records the drawable id, so the image currently shown can be
                    // identified from the view.
                    ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_credit_card_delivery_page)
                }
                deliveryServiceType.equals("BOXOFFICE", ignoreCase = true) -> {
                    // Name and description text come from getBoxOfficePickupInfoByMarketplace,
                    // which switches on configManager.isMx.
                    getBoxOfficePickupInfoByMarketplace(ticketsTvNonMobileDeliveryName, ticketsTvNonMobileDeliveryDescription)
                    ticketsIvNonMobileDelivery.setImageResource(R.drawable.tickets_pickup_info_delivery_page)
                    ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_pickup_info_delivery_page)
                }
                deliveryServiceType.equals("PRINTER", ignoreCase = true) -> {
                    ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_print_at_home)
                    ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_print_at_home)
                    ticketsIvNonMobileDelivery.setImageResource(R.drawable.tickets_print_at_home_delivery_page)
                    ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_print_at_home_delivery_page)
                }
                deliveryServiceType.equals("MAIL", ignoreCase = true) -> {
                    ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_mail)
                    ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_mail)
                    ticketsIvNonMobileDelivery.setImageResource(R.drawable.tickets_sent_by_mail_icon)
                    ticketsIvNonMobileDelivery.setTag(R.drawable.tickets_sent_by_mail_icon)
                }
            }

            binding.ticketsFlBarcodeWrapper.addView(root)
        }
    }

    override fun displayDelayedTicket() {
        // Adds the delayed-ticket notice with no data bound. Its content comes entirely from its
        // layout.
        ticketsDelayedBinding = TicketsViewTicketDelayedBinding.inflate(LayoutInflater.from(context), binding.ticketsFlBarcodeWrapper, false)
        ticketsDelayedBinding?.apply {
            binding.ticketsFlBarcodeWrapper.addView(root)
        }
    }

    override fun displaySuperBowlTicket(section: String?, row: String?, seat: String?, delivery: TmxEventTicketsResponseBody.Delivery?) {
        // Hides the standard ticket info block, so this card replaces it rather than sitting
        // beside it.
        binding.ticketsClTicketInfoWrapper.visibility = View.GONE
        superBowlBinding = TicketsViewSuperbowlTicketBinding.inflate(LayoutInflater.from(context), binding.ticketsFlBarcodeWrapper, false)

        superBowlBinding?.apply {
            // The bar order is reversed: section goes in the right bar and seat in the left.
            sectionRowSeatView.ticketsDescRightBarSection.text = section
            sectionRowSeatView.ticketsDescCenterBarRow.text = row
            sectionRowSeatView.ticketsDescLeftBarSeat.text = seat
            sectionRowSeatView.ticketsSeatType.visibility = View.GONE

            // With a null delivery the two location texts keep their layout defaults. Null
            // description lines become empty text.
            delivery?.let {
                ticketsTicketViewSuperbowlLocationLabel.text = it.descriptionLine1 ?: ""
                ticketsTicketViewSuperbowlLocation.text = it.descriptionLine2 ?: ""
            }

            binding.ticketsFlBarcodeWrapper.addView(root)
        }
    }

    /**
     * barcodeUrl is a string resource id, resolved only when the button is clicked. The resolved
     * string is then opened through the intent from TmxWebUriHelper.openWebUriWebView.
     */
    override fun displayAssignTicket(ticket: TicketPreviewUI?, @StringRes barcodeUrl: Int) {
        assignBinding = TicketsViewAssignBarcodeBinding.inflate(LayoutInflater.from(context), binding.ticketsFlBarcodeWrapper, false)

        assignBinding?.apply {
            ticketsBtnAssignViewEntryDetails.setBackgroundColor(TMTicketsBrandingColor.getBrandingOrTMColor(requireContext()))

            val title = StringBuilder().apply {
                // The takeIf turns an empty title into null, so the elvis falls back to the
                // default string. For example, a null title with subtitle "Floor" gives the
                // default text followed by " - Floor". A null or empty subtitle adds nothing.
                append(ticket?.title.takeIf { it.isNullOrEmpty().not() }
                        ?: getString(R.string.tickets_assign_your_ticket))
                ticket?.subtitle
                        .takeIf { it.isNullOrEmpty().not() }
                        ?.also { append(" - $it") }
            }.toString()
            ticketsTvAssignBarcodeTitle.text = title

            ticketsBtnAssignViewEntryDetails.setOnClickListener { startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), getString(barcodeUrl))) }

            binding.ticketsFlBarcodeWrapper.addView(root)
        }
    }

    override fun showProgress(isLoading: Boolean) {
        binding.ticketsProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Opens the given url with ACTION_VIEW. Wallet tracking is sent only when eventId is non-null,
     * and only after the launch call has returned.
     */
    override fun displayAndroidPay(url: String?, eventId: String?) {
        startActivity(
            Intent(Intent.ACTION_VIEW).also {
                it.data = Uri.parse(url)
            }
        )

        eventId?.let { eventId ->
            proxyAnalyticsApi.trackWallet(eventId)
        }
    }

    override fun displayGoogleWallet(url: String?, ticket: TmxEventTicketsResponseBody.EventTicket?) {
        // Proceeds only when an activity can be found from the context and the ticket is non-null.
        // The ticket id, or an empty string when it is null, goes to TicketGoogleBinding.handler
        // before the tab is opened on the current activity. Tracking follows only when the event
        // id exists.
        if (getActivity(requireContext()) != null && ticket != null) {
            val handleTicket = TicketGoogleBinding.handler
            handleTicket.sendTicketId(ticket.mTicketId ?: "")
            GoogleSignInClient().openTab(requireActivity())

            ticket.mEventId?.let { eventId ->
                proxyAnalyticsApi.trackWallet(eventId)
            }
        }
    }

    override fun showNoInternetDialog() {
        // Uses the fragment's host activity. When that is null the dialog is skipped without any
        // other feedback.
        getActivity()?.let { activity ->
            AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
                    .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
                    .setNeutralButton(R.string.tickets_okay, { dialog, _ ->
                        dialog.dismiss()
                    })
                    .show()
        }
    }

    override fun disableScreenCapture() {
        // FLAG_SECURE is passed as both value and mask, so only that bit changes. It applies to
        // the whole activity window, not just this fragment.
        getActivity()?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun displayCustomerReferenceNumber(customerId: String?) {
        // Shown even when customerId is null. The view then displays empty text.
        binding.ticketsTvCustomerReferenceNumber.visibility = View.VISIBLE
        binding.ticketsTvCustomerReferenceNumber.text = customerId
    }

    /**
     * Each call appends another row to the seat data container. The label is formatted from the
     * placeholder with the ticket-holder string, and this row alone gets extra vertical padding.
     */
    override fun displayCustomerName(customerName: String?) {
        with(binding) {
            ticketsSeatData.visibility = View.VISIBLE

            val seatLabel = String.format(resources.getString(R.string.tickets_seat_label_placeholder), resources.getString(R.string.tickets_seat_ticket_holder))
            val seatValueView = composeSeatDataView(seatLabel, customerName)
            seatValueView.setPadding(resources.getDimensionPixelSize(R.dimen.tickets_text_margin), resources.getDimensionPixelSize(R.dimen.tickets_seat_value_height), 0, resources.getDimensionPixelSize(R.dimen.tickets_seat_value_height))
            ticketsSeatData.addView(seatValueView)
        }
    }

    /**
     * The container becomes visible even when the list is null or empty. Each restriction is
     * destructured into name and value, with the name upper-cased in the device's default locale.
     */
    override fun displaySeatRestrictions(seatData: MutableList<TMXSeatData.SeatRestriction>?) {
        binding.ticketsSeatData.visibility = View.VISIBLE

        seatData?.forEach(action = { (name, value) ->
            val seatLabel = String.format(resources.getString(R.string.tickets_seat_label_placeholder), name.toUpperCase(Locale.getDefault()))
            val seatValueView = composeSeatDataView(seatLabel, value)
            binding.ticketsSeatData.addView(seatValueView)
        })
    }

    override fun isAppSupportingColorization(): Boolean {
        // True when either app check passes for the current context.
        return (CommonUtils.checkIfLnApp(context) || CommonUtils.checkIfTmApp(context))
    }

    /**
     * Each color is parsed independently, so one bad string leaves only its own group unchanged.
     * Example: a background of "#000000" and a label of "bad" recolors the barcode background and
     * leaves every label at its existing color.
     */
    override fun applyLiveNationColorization(backgroundColor: String?, labelColor: String?, foregroundColor: String?) {
        val foregroundColorParsed = getBrandingColorParsed(foregroundColor)
        val labelColorParsed = getBrandingColorParsed(labelColor)
        val backgroundColorParsed = getBrandingColorParsed(backgroundColor)

        if (backgroundColorParsed != INVALID_BRANDING_COLOR) {
            binding.ticketsClBarcode.setBackgroundColor(backgroundColorParsed)
        }
        if (foregroundColorParsed != INVALID_BRANDING_COLOR) {
            binding.ticketsTvTicketBarcodeGate.setTextColor(foregroundColorParsed)
            binding.ticketsTvValueSectionBarcode.setTextColor(foregroundColorParsed)
            binding.ticketsTvValueRowBarcode.setTextColor(foregroundColorParsed)
            binding.ticketsTvValueSeatBarcode.setTextColor(foregroundColorParsed)
        }
        if (labelColorParsed != INVALID_BRANDING_COLOR) {
            binding.ticketsTitleLeftBar.setTextColor(labelColorParsed)
            binding.ticketsTitleCenterBar.setTextColor(labelColorParsed)
            binding.ticketsTitleRightBar.setTextColor(labelColorParsed)
            binding.ticketsTvSeatType.setTextColor(labelColorParsed)
            binding.ticketsTvVipText.setTextColor(labelColorParsed)
            binding.ticketsGeneralAdmissionLabel.setTextColor(labelColorParsed)
        }
    }

    override fun displayEntryGate(entryGate: String?) {
        binding.ticketsTvTicketBarcodeGate.text = entryGate
    }

    /**
     * The full-width banner follows showGAFullWidthBanner. When sectionAsGATitleForBarcode is
     * present, only the section title and value are set and the row, seat and side label are
     * hidden before returning. Otherwise all six fields go through setupView. With null data every
     * field gets null and is hidden, and the side label becomes INVISIBLE.
     */
    override fun displaySeatSupressionViews(data: SeatSupression?) {
        binding.ticketsTvSeatType.visibility = if (data?.specialCase?.showGAFullWidthBanner == true) View.VISIBLE else View.GONE

        data?.specialCase?.sectionAsGATitleForBarcode?.let { onlyGA ->
            setupView(binding.ticketsTitleLeftBar, onlyGA.title)
            setupView(binding.ticketsTvValueSectionBarcode, onlyGA.value)


            binding.ticketsGeneralAdmissionLabel.visibility = View.GONE
            binding.ticketsTitleCenterBar.visibility = View.GONE
            binding.ticketsTvValueRowBarcode.visibility = View.GONE
            binding.ticketsTitleRightBar.visibility = View.GONE
            binding.ticketsTvValueSeatBarcode.visibility = View.GONE

            return
        }

        binding.ticketsGeneralAdmissionLabel.visibility = if (data?.specialCase?.showGASideBanner == true) View.VISIBLE else View.INVISIBLE
        setupView(binding.ticketsTitleLeftBar, data?.section?.title)
        setupView(binding.ticketsTvValueSectionBarcode, data?.section?.value)
        setupView(binding.ticketsTitleCenterBar, data?.row?.title)
        setupView(binding.ticketsTvValueRowBarcode, data?.row?.value)
        setupView(binding.ticketsTitleRightBar, data?.seat?.title)
        setupView(binding.ticketsTvValueSeatBarcode, data?.seat?.value)
    }

    /**
     * Null removes the view and its space. Empty hides it but keeps its space and leaves any
     * earlier text in place. Any other value shows the view with that text.
     */
    private fun setupView(tv: TextView, value: String?) {
        if (value == null) {
            tv.visibility = View.GONE
            return
        }

        if (value.isEmpty()) {
            tv.visibility = View.INVISIBLE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = value
        }
    }

    /**
     * Any exception from parsing a null or unrecognized color string is swallowed and mapped to
     * the sentinel.
     */
    private fun getBrandingColorParsed(color: String?): Int {
        try {
            return Color.parseColor(color)
        } catch (e: Exception) {
        }

        return INVALID_BRANDING_COLOR
    }

    private fun composeSeatDataView(label: String?, value: String?): View {
        // Inflated with no parent, so the caller must add the returned root to a container. The
        // local binding shadows the fragment's main binding inside this method.
        val binding = TicketsViewBarcodeSeatDataBinding.inflate(layoutInflater, null, false).apply {
            ticketsSeatDataLabel.text = label
            ticketsSeatDataValue.text = value
        }

        return binding.root
    }

    private fun sendRenderBarcodeToAnalytics(isFirstTime: Boolean) {
        // Reads the ids from the presenter, which reads them from the model. The first call
        // therefore builds both objects.
        proxyAnalyticsApi.renderBarcode(isFirstTime, mPresenter.ticketId, mPresenter.eventId)
    }

    private fun getBoxOfficePickupInfoByMarketplace(mTvDeliveryTypeName: AppCompatTextView, mTvDeliveryTypeDescription: AppCompatTextView) {
        val deliveryTypeName: Int
        val deliveryTypeDescription: Int
        // Selects the pickup name and description pair from configManager.isMx, then sets both
        // texts from it.
        if (configManager.isMx) {
            deliveryTypeName = R.string.tickets_delivery_type_name_pickup_info_mx
            deliveryTypeDescription = R.string.tickets_delivery_type_description_pickup_info_mx
        } else {
            deliveryTypeName = R.string.tickets_delivery_type_name_pickup_info
            deliveryTypeDescription = R.string.tickets_delivery_type_description_pickup_info
        }
        mTvDeliveryTypeName.setText(deliveryTypeName)
        mTvDeliveryTypeDescription.setText(deliveryTypeDescription)
    }
}
