/*
 * Shows one ticket card as a fragment that implements the presenter's view contract: it builds its
 * model from the fragment arguments, passes that model to a lazily built presenter, and then
 * mostly draws what the presenter asks for. In onViewCreated the presenter receives this view and
 * starts, and two receivers begin passing it loading and connectivity changes. onDestroyView
 * unregisters them and drops the binding, so view work is valid only between those two calls.
 * Branding colors, header text and the section, row and seat cells come from the ticket's
 * statuses. Actions such as details, cancel resale or transfer, web listings, MFA, wallet and
 * barcode binding open dialogs or activities, or call into the host, and web and MFA results
 * return through launchers that are created as fields.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsFragmentTicketBinding
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsView
import com.dranotix.tickets.eventanalytic.AnalyticsConstants
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.resale.TmxCancelResaleView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.CancelTransferView
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil
import com.dranotix.tickets.util.TmxToast
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch

class TmxSingleTicketView : Fragment(), TmxSingleTicketContract.View,
    CountdownTimerView.CountDownExpiredListener {

    /**
     * Created lazily because the presenter needs the model and the config manager, which need the
     * context; it reaches the view variant of the current view through viewVariant.
     */
    val mPresenter: TmxSingleTicketPresenter by lazy {
        TmxSingleTicketPresenter(model, configManager, { viewVariant }, object :
            SeatSupressionLabels {
            // These label values are computed once, when the anonymous object is built along with
            // the presenter, so later changes to the model or resources do not reach them.
            override val displaySeatLabel: String = model.seatInfo
            override val displayRowLabel: String = model.getDisplayTextForLabel(model.ticketInfo.mRowLabel)
            override val displaySectionLabel: String = model.getDisplayTextForLabel(model.ticketInfo.mSectionLabel)
            override val defaultSeatLabel: String = getString(R.string.tickets_seat_label)
            override val defaultRowLabel: String = getString(R.string.tickets_row_label)
            override val defaultSectionLabel: String = getString(R.string.tickets_section_label)
            override val generalAdmission: String = getString(R.string.tickets_general_admission_label)
        })
    }
    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: TicketsFragmentTicketBinding? = null
    private val userInfoManager: UserInfoManager by lazy {
        UserInfoManager.getInstance(requireContext())
    }
    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance(requireContext())
    }
    /**
     * Set only by setAvailableTicket from the presenter; once true, every onResume reloads the
     * available ticket.
     */
    private var isAvailableTicket = false
    /**
     * Built on first read from the fragment arguments, so newInstance must supply these keys. A
     * missing ticket or selected event makes the cast to a non-null type throw at that first read.
     */
    val model: TmxSingleTicketModel by lazy {
        TmxSingleTicketModel(
            requireContext().filesDir,
            TmxNetworkUtil.initializeRequestQueue(requireContext()),
            requireArguments().getInt("page_position"),
            requireArguments().getBoolean("is_loading"),
            requireArguments().getSerializable("ticket_info_object_key") as TmxEventTicketsResponseBody.EventTicket,
            userInfoManager,
            requireArguments().getParcelable<Parcelable>("selected_event") as TmxEventListModel.EventInfo
        )
    }
    /**
     * Each of these three host callbacks is null when the hosting context does not implement the
     * interface. Because lazy caches its first result, a first read while detached keeps null for
     * the life of the fragment.
     */
    private val s2ApCallback: AndroidPayCallback? by lazy { context as? AndroidPayCallback }
    private val mGoogleWalletCallback: GoogleWalletCallback? by lazy { context as? GoogleWalletCallback }
    private val ticketsListener: TmxTicketsPagerView.RequestTickets? by lazy { context as? TmxTicketsPagerView.RequestTickets }
    /**
     * True means the info icon opens third-party info; checkIfSeatRangeFits sets it to false when
     * the icon stands in for a truncated seat range instead.
     */
    private var showThirdPartyInfo = true

    private val tokenManager by lazy { TokenManager.getInstance(requireContext()) }

    /**
     * The first callback forwards a success to the presenter only when it gets a non-null,
     * non-empty value; the second callback does nothing.
     */
    private val showBarcodeMFALauncher =
        MFAActivityResultLauncher(this, {
            if (!it.isNullOrEmpty()) {
                mPresenter.onMFASuccessForBarcode()
            }
        }, {})

    /**
     * Works like the barcode launcher, but on success it resumes the save-to-phone flow.
     */
    private val saveToPhoneMFALauncher =
        MFAActivityResultLauncher(this, {
            if (!it.isNullOrEmpty()) {
                mPresenter.onMFASuccessForSaveToPhone()
            }
        }, {})

    /**
     * Registered with LocalBroadcastManager for "is_loading_action". It passes the broadcast's
     * loading flag, which defaults to false, together with the current connection state.
     */
    private val onLoadingChangedListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mPresenter.onLoadingChanged(
                intent.getBooleanExtra("is_loading", false),
                TmxNetworkUtil.isDeviceConnected()
            )
        }
    }

    /**
     * Registered on the activity for connectivity broadcasts; the action check keeps any other
     * intent from reaching the presenter.
     */
    private val connectionChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                mPresenter.onConnectionChanged(TmxNetworkUtil.isDeviceConnected())
            }
        }
    }

    /**
     * Made from each new binding in onCreateView, so a view created again gets its own actions;
     * touching viewVariant before the first onCreateView throws.
     */
    lateinit var viewVariant: TmxSingleTicketVariantView
        private set

    /**
     * Registered as a field because an activity result launcher has to be registered before the
     * fragment is started. Both OK and cancelled results ask the host to refresh the tickets, and
     * any other result code is ignored.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        when(it.resultCode) {
            Activity.RESULT_OK -> {
                ticketsListener?.refreshTicketsView()
            }
            Activity.RESULT_CANCELED -> {
                ticketsListener?.refreshTicketsView()
            }
        }
    }


    /**
     * Throws if read before onCreateView or after onDestroyView, and every view accessor below
     * reads through it.
     */
    private val binding: TicketsFragmentTicketBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentTicketBinding.inflate(inflater, container, false)
        viewVariant = TmxSingleTicketVariantView(this, binding.ticketsFlTicketState)
        val root: View = binding.getRoot()
        // The root view is tagged with this page's position from the presenter.
        root.setTag(mPresenter.getPosition())
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the check in onViewCreated, so receivers are unregistered only when there was an
        // activity to register them on.
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity as Context)
                .unregisterReceiver(onLoadingChangedListener)
            requireActivity().unregisterReceiver(connectionChangeReceiver)
        }
        // Dropping the binding here keeps the destroyed view hierarchy from being held after the
        // view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setView runs before start so the presenter already has its view when start draws the
        // first state.
        val presenter = mPresenter
        presenter.setView(this)
        presenter.start(TmxNetworkUtil.isDeviceConnected())
        // Both receivers are registered only when attached, and onDestroyView removes them under
        // the same condition.
        if (activity != null) {
            LocalBroadcastManager.getInstance(
                activity as Context
            ).registerReceiver(
                onLoadingChangedListener, IntentFilter("is_loading_action")
            )
            requireActivity().registerReceiver(
                connectionChangeReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
        // The safe calls mean a missing binding or button just skips wiring the details tap.
        _binding?.ticketsBtnInfo?.setOnClickListener { mPresenter.ticketDetailsTapped() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume once the ticket has been marked available, then lets the
        // presenter refresh the button states whatever the flag.
        if (isAvailableTicket) {
            mPresenter.loadAvailableTicket(TmxNetworkUtil.isDeviceConnected())
        }
        mPresenter.manageButtonStates()
    }

    /**
     * When a countdown ends, the available ticket is loaded again using the current connection
     * state.
     */
    override fun onCountDownExpired() {
        mPresenter.loadAvailableTicket(TmxNetworkUtil.isDeviceConnected())
    }

    /**
     * Applies the theme's text color to the header and to the section, row and seat titles and
     * values. The verified logo and the info icon are tinted with MULTIPLY, so their white areas
     * take the color and their dark areas stay dark.
     */
    private fun setBrandingColors() {
        val brandingTextColor: Int =
            TMTicketsThemeUtil.getTheme(context).color
        mTvTicketType.setTextColor(brandingTextColor)
        mTvSectionTitle.setTextColor(brandingTextColor)
        mTvRowTitle.setTextColor(brandingTextColor)
        mTvSeatTitle.setTextColor(brandingTextColor)
        mTvSection.setTextColor(brandingTextColor)
        mTvRow.setTextColor(brandingTextColor)
        mTvSeat.setTextColor(brandingTextColor)
        mIvTicketmasterVerifiedLogo.setColorFilter(brandingTextColor, PorterDuff.Mode.MULTIPLY)
        mIbThirdPartyTicketInfo.setColorFilter(brandingTextColor, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Header and footer get the overlay composited on the base color, while the seat band between
     * them keeps the plain base color. The two drawables are loaded from resources and recolored
     * each time this runs.
     */
    private fun changeHeaderAndFooterColor(baseColor: Int) {
        val topDrawable: GradientDrawable? = ResourcesCompat.getDrawable(
            resources, R.drawable.tickets_bg_ticket_top, null
        ) as? GradientDrawable
        val bottomDrawable: GradientDrawable? =
            ResourcesCompat.getDrawable(resources, R.drawable.tickets_bg_ticket_bottom, null) as? GradientDrawable
        val overlayColor = ContextCompat.getColor(requireContext(), R.color.tickets_ticket_overlay)
        // For example, an overlay of 0x33000000 (20% black) over 0xFFFF0000 gives 0xFFCC0000, a
        // darker red than the band.
        val overlayedColor = ColorUtils.compositeColors(overlayColor, baseColor)
        topDrawable?.setColor(overlayedColor)
        bottomDrawable?.setColor(overlayedColor)
        mTvTicketType.background = topDrawable
        mClSeatInfo.setBackgroundColor(baseColor)
        mFlBottomView.background = bottomDrawable
    }

    /**
     * Colors the card and chooses the header text from the ticket's posting, transfer, resale and
     * order fields. A status counts as usable when it equals AVAILABLE or NOT AVAILABLE, ignoring
     * case; any other value, including null, does not.
     */
    override fun applyBranding(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        val isTicketAvailableOrUnavailableForPosting: Boolean =
            ticketInfo.mPostingStatus.equals("AVAILABLE", ignoreCase = true)
                    || ticketInfo.mPostingStatus.equals("NOT AVAILABLE", ignoreCase = true)
        val isTicketAvailableOrUnavailableForTransfer: Boolean =
            ticketInfo.mTransferStatus.equals("AVAILABLE", ignoreCase = true)
                    || ticketInfo.mTransferStatus.equals("NOT AVAILABLE", ignoreCase = true)
        // Themed text colors are applied only to third-party resale tickets or completed orders;
        // all other tickets keep the layout's default text colors.
        when {
            ticketInfo.mThirdPartyResale || ticketInfo.mOrderStatus.equals(
                "COMPLETED",
                ignoreCase = true
            ) -> {
                setBrandingColors()
            }
        }

        val backgroundColor =
            makeBrandingColor(ticketInfo, isTicketAvailableOrUnavailableForPosting, isTicketAvailableOrUnavailableForTransfer)
        changeHeaderAndFooterColor(backgroundColor)
        // The header text is picked by priority: a third-party seat count when the order is not
        // voided, then the VIP text when both statuses are usable, then the ticket type
        // description or ticket type.
        when {
            (ticketInfo.mThirdPartyResale && !ticketInfo.isVoidedOrder) -> {
                // The quantity selects the plural form and also fills the placeholder, so a count
                // of 2 uses the language's plural form with 2 shown.
                mTvTicketType.text = resources.getQuantityString(
                    R.plurals.tickets_third_part_ticket_count,
                    ticketInfo.mThirdPartySeatQty,
                    ticketInfo.mThirdPartySeatQty
                )
            }
            !ticketInfo.vipText.isNullOrEmpty() && isTicketAvailableOrUnavailableForPosting && isTicketAvailableOrUnavailableForTransfer -> {
                mTvTicketType.text = ticketInfo.vipText
            }
            else -> {
                val ticketType = ticketInfo.mTicketType
                mTvTicketType.text = if (!ticketInfo.mTicketTypeDescription.isNullOrEmpty()) {
                    getString(R.string.tickets_ticket_type, ticketInfo.mTicketTypeDescription)
                } else {
                    // When there is neither a description nor a type, the text is set to null and
                    // the header shows nothing.
                    ticketType?.let { getString(R.string.tickets_ticket_type, it.toText(resources)) }
                }
            }
        }
    }

    /**
     * Returns the card's base color, using the default ticket color when no branding rule applies.
     */
    private fun makeBrandingColor(ticketInfo: TmxEventTicketsResponseBody.EventTicket, isTicketAvailableOrUnavailableForPosting: Boolean, isTicketAvailableOrUnavailableForTransfer: Boolean): Int {
        val promoterBranding = ticketInfo.mPromoterBranding
        var backgroundColor = ContextCompat.getColor(requireContext(), R.color.tickets_ticket_top_default_color)
        val vipTicket = isTicketAvailableOrUnavailableForPosting && isTicketAvailableOrUnavailableForTransfer && ticketInfo.vipColor != -1
        val thirdPartyResaleConfirmed = ticketInfo.mThirdPartyResale && !ticketInfo.isVoidedOrder && ticketInfo.mOrderStatus.equals("CONFIRMED", true)
        val thirdPartyResaleCompleted = ticketInfo.mThirdPartyResale && ticketInfo.mOrderStatus.equals("COMPLETED", true)
        // The first matching rule wins. For example, a non-streaming ticket with vipColor -1, both
        // statuses AVAILABLE and no third-party resale skips the first two rules and gets the
        // themed ticket color.
        backgroundColor = when {
            (ticketInfo.mStreamingEvent && promoterBranding?.color != null) -> Color.parseColor(promoterBranding.color)
            vipTicket -> ticketInfo.vipColor
            isTicketAvailableOrUnavailableForPosting && isTicketAvailableOrUnavailableForTransfer && !thirdPartyResaleCompleted && !thirdPartyResaleConfirmed -> TMTicketsBrandingColor.getTicketColor(context)
            else -> backgroundColor
        }
        return backgroundColor
    }

    /**
     * Branding tickets get a BrandingTicketImage initialised from the data, and other tickets get
     * a plain TicketImage.
     */
    override fun displayTicketImageData(ticketImageData: TicketImageData) {
        val ticketImage: BaseTicketImage = if (ticketImageData.isBrandingTicket) {
            // Branding Ticket
            BrandingTicketImage(requireContext()).also {
                it.init(ticketImageData)
            }

        } else {
            TicketImage(requireContext(), ticketImageData)
        }
        // The container's old children are removed first, so repeated calls replace the image
        // instead of stacking images.
        binding.ticketsIncludeTicketImage.removeAllViews()
        binding.ticketsIncludeTicketImage.addView(ticketImage)
        if (ticketImageData.isStreamingEvent == true && ticketImageData.promoterBrandingLogo != null) {
            Picasso.get().load(ticketImageData.promoterBrandingLogo).into(mIvTicketmasterVerifiedLogo)
        }
        // A null showTMVerifiedLogo counts as false and hides the logo, even after a promoter logo
        // was loaded into it above.
        mIvTicketmasterVerifiedLogo.visibility = if (ticketImageData.showTMVerifiedLogo == true) View.VISIBLE else View.GONE
    }

    /**
     * Each accessor goes through binding on every read, so all of them throw outside the view's
     * lifetime. Their names do not always match the binding ids; for example, the header text is
     * ticketsTvGate and the seat value is ticketsDescLeftBarSeat.
     */
    private val mTvTicketType: TextView
        private get() = checkNotNull(binding.ticketsTvGate)

    private val mIvTicketmasterVerifiedLogo: ImageView
        private get() = checkNotNull(binding.ticketsIvTicketmasterVerifiedLogo)

    private val mFlBottomView: FrameLayout
        private get() = checkNotNull(binding.ticketsViewBottomSmall)

    private val mClSeatInfo: ConstraintLayout
        private get() = checkNotNull(binding.ticketsRlSeatInfo)

    private val mTvSectionTitle: TextView
        private get() = checkNotNull(binding.ticketsLayoutSectionRowSeat.ticketsTitleLeftBar)

    private val mTvSection: TextView
        private get() = checkNotNull(binding.ticketsLayoutSectionRowSeat.ticketsDescRightBarSection)

    private val mTvRowTitle: TextView
        private get() = checkNotNull(binding.ticketsLayoutSectionRowSeat.ticketsTitleCenterBar)

    private val mTvRow: TextView
        private get() = checkNotNull(binding.ticketsLayoutSectionRowSeat.ticketsDescCenterBarRow)

    private val mTvSeatTitle: TextView
        private get() = checkNotNull(binding.ticketsLayoutSectionRowSeat.ticketsTitleRightBar)

    private val mTvSeat: TextView
        private get() = checkNotNull(binding.ticketsLayoutSectionRowSeat.ticketsDescLeftBarSeat)

    private val mTvSeatType: TextView
        private get() = checkNotNull(binding.ticketsLayoutSectionRowSeat.ticketsSeatType)

    private val mIbThirdPartyTicketInfo: ImageButton
        private get() = checkNotNull(binding.ticketsLayoutSectionRowSeat.ticketsIbInfoIcon)

    private val mTvGeneralAdmission: TextView
        private get() = checkNotNull(binding.ticketsLayoutSectionRowSeat.ticketsGeneralAdmissionLabel)

    override fun displaySectionAndRow(sectionInfo: String, rowInfo: String) {
        mTvSection.text = sectionInfo
        mTvRow.text = rowInfo
    }

    override fun displaySeatInfo(seatInfo: String) {
        mTvSeat.text = seatInfo
        // The seat text is also stored as the view's tag.
        mTvSeat.tag = seatInfo
    }

    /**
     * Two banner flags choose between the full-width and side general admission labels, and then
     * each title and value cell is set up independently.
     */
    override fun displaySeatSupressionViews(data: SeatSupression) {
        mTvSeatType.visibility = if (data.specialCase.showGAFullWidthBanner) View.VISIBLE else View.GONE
        mTvGeneralAdmission.visibility = if (data.specialCase.showGASideBanner) View.VISIBLE else View.GONE
        setupView(mTvSectionTitle, data.section.title)
        setupView(mTvSection, data.section.value)
        setupView(mTvRowTitle, data.row.title)
        setupView(mTvRow, data.row.value)
        setupView(mTvSeatTitle, data.seat.title)
        setupView(mTvSeat, data.seat.value)
    }

    /**
     * Null hides the cell and gives up its space (GONE), while an empty string hides it but keeps
     * its space (INVISIBLE), so the neighbouring cells keep their positions. Any other value sets
     * the text and leaves visibility as it is.
     */
    private fun setupView(tv: TextView, value: String?) {
        when {
            value == null -> {
                tv.visibility = View.GONE
            }
            value.isEmpty() -> {
                tv.visibility = View.INVISIBLE
            }
            else -> {
                tv.text = value
            }
        }
    }

    /**
     * Ellipsis counts are known only after layout, so the check waits for the next global layout
     * pass.
     */
    override fun checkIfSeatRangeFits() {
        val observer = mTvSeat.viewTreeObserver
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layout = mTvSeat.layout
                // Only the first line is checked. When the seat text is truncated, the info icon
                // is shown in its place and opens the full seat range.
                if (layout != null && layout.getEllipsisCount(0) > 0) {
                    displayInfoIcon(true)
                    // This must follow displayInfoIcon(true), which sets the flag back to true;
                    // the false value makes a later icon tap open the seat range instead of
                    // third-party info.
                    showThirdPartyInfo = false
                }
                // Removing the listener inside the callback makes the check run for a single
                // layout pass only.
                observer.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Shows either the seat text or the info icon, never both, and clears the icon's click
     * listener when the icon is hidden.
     */
    override fun displayInfoIcon(seatInfo: Boolean) {
        showThirdPartyInfo = seatInfo
        if (seatInfo) {
            mTvSeat.visibility = View.GONE
            mIbThirdPartyTicketInfo.visibility = View.VISIBLE
            mIbThirdPartyTicketInfo.setOnClickListener { view: View? ->
                mPresenter.ticketInfoIconTapped()
            }
        } else {
            mTvSeat.visibility = View.VISIBLE
            mIbThirdPartyTicketInfo.visibility = View.GONE
            mIbThirdPartyTicketInfo.setOnClickListener(null)
        }
    }

    /**
     * Read by onResume, which then reloads the available ticket on each resume.
     */
    override fun setAvailableTicket() {
        isAvailableTicket = true
    }

    override fun displayNoInfoTicketHeader() {
        mTvTicketType.setText(R.string.tickets_no_info)
    }

    override fun displayVerifiedLogo(thirdPartyResale: Boolean) {
        mIvTicketmasterVerifiedLogo.visibility = if (thirdPartyResale) View.VISIBLE else View.GONE
    }

    override fun displayDownloadError() {
        TmxToast.showLong(context,
            when {
                // Connectivity is checked when the error is shown, so the offline message appears
                // whenever there is no connection at that moment.
                !TmxNetworkUtil.isDeviceConnected() -> R.string.tickets_download_error_offline
                else -> R.string.tickets_download_error
            }
        )
    }

    override fun showDownloadingProgress(enable: Boolean) {
        viewVariant.showPdfDownloadingProgress(enable)
    }

    override fun displayTmxToast() {
        TmxToast.showLong(context, R.string.tickets_error_invalid_url)
    }

    override fun onAndroidPayPresenceError() {
        // requireView throws if this is called after the view has been destroyed.
        Snackbar.make(requireView(), R.string.tickets_error_android_pay_failed, Snackbar.LENGTH_LONG).show()
        viewVariant.onAndroidPayPresenceError()
    }

    override fun showNoInternetDialog() {
        // The dialog is built only while attached, because requireActivity would throw otherwise.
        if (activity != null) {
            AlertDialog.Builder(requireActivity(), R.style.TMTicketsBrandingColorDialogStyle)
                .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
                .setNeutralButton(R.string.tickets_okay) { dialogInterface, i -> dialogInterface.dismiss() }
                .show()
        }
    }

    override fun showUrl(eventTicket: TmxEventTicketsResponseBody.EventTicket, url: String) {
        // Nothing happens when the host activity does not implement AndroidPayCallback.
        s2ApCallback?.onSaveToPhoneTapped(eventTicket, url)
    }

    override fun displayIntentChooser(fileName: String) {
        context?.let { context ->
            val intent = Intent(Intent.ACTION_VIEW)
            val packageName = context.packageName
            val file = File(context.filesDir.absolutePath, fileName)
            // The URI authority is the app's package name followed by ".TmxProvider", and the path
            // is the file's absolute path under filesDir.
            val downloadedFileUri = String.format(Locale.getDefault(), "content://%s.%s/%s", packageName, "TmxProvider", file.toString())
            intent.setDataAndType(Uri.parse(downloadedFileUri), "application/pdf")
            startActivity(Intent.createChooser(intent, getString(R.string.tickets_title_choose_application)))
        }
    }

    /**
     * Shows the details dialog and records a ticket-details analytics event when the ticket has an
     * event id; nothing happens while detached.
     */
    override fun displayTicketDetails(ticketInfo: TmxEventTicketsResponseBody.EventTicket, position: Int) {
        if (activity != null) {
            val fm = requireActivity().supportFragmentManager
            val ft = fm.beginTransaction()
            // Any details dialog already shown under the same tag is removed in the same
            // transaction, so only one stays open.
            val prev = fragmentManager?.findFragmentByTag("ticket_details_dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            val ticketsFragment = TmxTicketDetailsView.newInstance(1, ticketInfo, position)
            ticketsFragment.show(ft, "ticket_details_dialog")
            // Tracking ticket details view
            ticketInfo.mEventId?.let { eventId ->
                context?.let { context ->
                    TmxProxyAnalyticsApi.getInstance(context).trackTicketDetails(eventId)
                }
            }
        }
    }

    override fun displayCancelPostedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        // The ticket goes through a stored file, and the dialog receives only the file name
        // together with the three backend access tokens.
        PresenceSdkFileUtils.storeTicketList(
            context,
            mutableListOf(ticketInfo),
            "presence_sdk_tickets_store_for_resell_flow.ser"
        )

        val arguments = Bundle().apply {
            putString(
                "cancelled_event_ticket",
                "presence_sdk_tickets_store_for_resell_flow.ser"
            )
            putString("host_access_token", tokenManager.getAccessToken(TMLoginApi.BackendName.HOST))
            putString("archtics_access_token", tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS))
            putString("mfx_access_token", tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX))
        }

        TmxCancelResaleView.newInstance(arguments).apply {
            // The parent fragment must implement TmxCancelResaleListener, otherwise this cast
            // throws ClassCastException.
            setListener(this@TmxSingleTicketView.parentFragment as TmxCancelResaleListener)
            show(this@TmxSingleTicketView.childFragmentManager, tag)
        }
    }

    /**
     * Builds the cancel-transfer arguments from the ticket and current tokens. As with resale, the
     * parent fragment must implement TmxCancelTransferListener or the cast throws.
     */
    override fun displayCancelTransferForTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        val arguments = Bundle().apply {
            putString("host_access_token", tokenManager.getAccessToken(TMLoginApi.BackendName.HOST))
            putString("archtics_access_token", tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS))
            putString("mfx_access_token", tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX))
            putString("transfer_id", ticketInfo.mTransferId)
            setOrderId(this, ticketInfo)
            putSerializable("event_source", ticketInfo.source)
            putBoolean("is_streaming_event", ticketInfo.mStreamingEvent)
            putInt("transfer_quantity", ticketInfo.mTransferSentCount)
            putString("event_id", ticketInfo.mEventId)
            putString("event_code", ticketInfo.mEventCode)
            putString("encode_order_id", ticketInfo.mEncodedOrderId)
        }

        CancelTransferView.newInstance(arguments).apply {
            setListener(this@TmxSingleTicketView.parentFragment as TmxCancelTransferListener)
            show(this@TmxSingleTicketView.childFragmentManager, tag)
        }
    }

    /**
     * Streaming or TMTT tickets use mRefOrderId and other tickets use mOrderId, with the event id
     * as a fallback when the chosen id is null or empty. For example, a streaming ticket with an
     * empty mRefOrderId stores its mEventId as order_id.
     */
    private fun setOrderId(bundle: Bundle, ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        when {
            ticketInfo.mStreamingEvent || ticketInfo.mUseTmtt -> {
                if (!ticketInfo.mRefOrderId.isNullOrEmpty()) {
                    bundle.putString("order_id", ticketInfo.mRefOrderId)
                } else {
                    bundle.putString("order_id", ticketInfo.mEventId)
                }
            }
            else -> {
                if (!ticketInfo.mOrderId.isNullOrEmpty()) {
                    bundle.putString("order_id", ticketInfo.mOrderId)
                } else {
                    bundle.putString("order_id", ticketInfo.mEventId)
                }
            }
        }
    }

    /**
     * When the info icon stands in for a truncated seat range, the tap shows the full seat range;
     * otherwise it shows third-party info.
     */
    override fun displayTicketInfo(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        val thirdPartyInfoIntent =
            if (showThirdPartyInfo) {
                makeThirdPartyInfoIntent(ticketInfo)
            } else {
                // The seat range screen gets the section and row labels and the bundled seat list;
                // with a null ticket each extra is null.
                Intent(context, SeatRangeActivity::class.java).apply {
                    val bundle = Bundle().apply {
                        putString("presence_sdk_extra_section_label", ticketInfo?.mSectionLabel)
                        putString("presence_sdk_extra_row_label", ticketInfo?.mRowLabel)
                        putStringArray("presence_sdk_extra_seats_array", ticketInfo?.mBundledSeatLabelList?.toTypedArray())
                    }
                    putExtras(bundle)
                }
            }
        startActivity(thirdPartyInfoIntent)
    }

    /**
     * Builds the intent for the third-party info screen from the ticket's order status and
     * delivery, and from delivery flags read from the presenter's model.
     */
    private fun makeThirdPartyInfoIntent(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) = Intent(context, TmxThirdPartyTicketInfoView::class.java).apply {
        val bundle = Bundle().apply {
            val delivery = ticketInfo?.mDelivery
            val notificationInfoState: TmxNotificationInfoView.NotificationInfoState? =
                when {
                    // Order status is compared ignoring case. Any status other than these three
                    // adds no state extra, and a null ticket matches none of them.
                    ticketInfo?.mOrderStatus.equals("COMPLETED", true) -> TmxNotificationInfoView.NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED
                    ticketInfo?.mOrderStatus.equals("CONFIRMED", true) -> TmxNotificationInfoView.NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED
                    ticketInfo?.mOrderStatus.equals("TICKET_NOTIFICATION", true) -> TmxNotificationInfoView.NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION
                    else -> null
                }
            notificationInfoState?.let {
                putSerializable("notification_info_state_key", it)
            }
            putBoolean("notification_info_3pe_is_flash_seat", mPresenter.getModel().isFlashSeats)
            putBoolean("notification_info_3pe_is_ups", mPresenter.getModel().isUPS)
            putSerializable("notification_info_event_source", ticketInfo?.source)
            putBoolean("notification_info_3pe_is_mobile_transfer", mPresenter.getModel().isMobileTransfer)
            if (mPresenter.getModel().isUPS) {
                putString("notification_info_3pe_ups_tracking_number", mPresenter.getModel().deliveryTrackingNumber)
                val upsURL = mPresenter.getModel().deliveryUrl
                // A null or empty delivery URL falls back to a fixed tracking site.
                putString("notification_info_3pe_ups_tracking_url", if (upsURL.isNullOrEmpty()) "http://wwwapps.ups.com/" else upsURL)
            }
            // The delivery message is added only for mobile transfer and only when the ticket has
            // delivery data.
            if (mPresenter.getModel().isMobileTransfer && delivery != null){
               putString("notification_info_details_text",
                   delivery.displayMessage)
            }
            putString("error_type_key", "tickets_list_error")
        }
        putExtras(bundle)
    }

    /**
     * If the parent fragment is not a TmxTicketsPagerView, no barcode is shown, but the
     * entry-method event is still tracked when the ticket has an event id.
     */
    override fun displayBarcodedTicket(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket) {
        (parentFragment as? TmxTicketsPagerView)?.barcodeSelected(position, false, eventTicket)
        eventTicket.mEventId?.let { eventId ->
            context?.let { context ->
                TmxProxyAnalyticsApi.getInstance(context).trackEntryMethod(
                    eventId, viewVariant.getEntryType() ?: AnalyticsConstants.EntryType.BARCODE
                )
            }
        }
    }

    /**
     * Same as displayBarcodedTicket except that true is passed to barcodeSelected.
     */
    override fun displayTicketsForSuperbowl(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket) {
        (parentFragment as? TmxTicketsPagerView)?.barcodeSelected(position, true, eventTicket)
        eventTicket.mEventId?.let { eventId ->
            context?.let { context ->
                TmxProxyAnalyticsApi.getInstance(context).trackEntryMethod(
                    eventId, viewVariant.getEntryType() ?: AnalyticsConstants.EntryType.BARCODE
                )
            }
        }
    }

    /**
     * Opens the external app when it is installed; otherwise it opens the app's store page.
     * Nothing happens while detached.
     */
    override fun displayFlashSeatsTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        context?.let { context ->
            if (CommonUtils.isAppInstalled(context, "com.flashseats.v2")) {
                CommonUtils.launchApplication(context, "com.flashseats.v2")
            } else {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.flashseats.v2")
                        )
                    )
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    // Do nothing.
                }
            }
        }
    }

    override fun displayUPSTrackPackage(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        val delivery = ticketInfo.mDelivery
        // A null or empty third-party URL, or a missing delivery, falls back to a fixed tracking
        // site.
        val upsUrl = delivery?.mThirdPartyUrl.takeIf { !it.isNullOrEmpty() } ?: "http://wwwapps.ups.com/"
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(upsUrl)))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // Do Nothing
        }
    }

    override fun showProgressBarOnEditListingBtn() {
        viewVariant.toggleProgressBarOnEditListingBtn(true)
    }

    override fun hideProgressBarOnEditListingBtn() {
        viewVariant.toggleProgressBarOnEditListingBtn(false)
    }

    override fun displayParkwhizTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        try {
            // The ticket's section label is parsed as the URI to open, and when nothing can handle
            // it the tap does nothing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ticketInfo.mSectionLabel)))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // Do Nothing
        }
    }

    /**
     * The link is opened only if at least one activity resolves it with MATCH_DEFAULT_ONLY;
     * otherwise nothing happens and no error is shown.
     */
    override fun launchLiveStream(link: String) {
        context?.let {
            val uri = Uri.parse(link)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val packageManager = it.packageManager
            val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (list.size > 0) {
                startActivity(intent)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): TmxSingleTicketView {
            return TmxSingleTicketView().apply {
                this.arguments = args
            }
        }
    }

    override fun showEditPostingButton() {
        viewVariant.toggleEditPostingButton(true)
    }

    override fun hideEditPostingButton() {
        viewVariant.toggleEditPostingButton(false)
    }

    override fun showMFAForBarcode() {
        launchMFAIntent(showBarcodeMFALauncher)
    }

    override fun showMFAForSaveToPhone() {
        launchMFAIntent(saveToPhoneMFALauncher)
    }

    /**
     * Does nothing while detached or when no TMAuthentication exists. The user info is refreshed
     * first so the intent carries the current member id.
     */
    private fun launchMFAIntent(launcher: MFAActivityResultLauncher) {
        if (activity != null) {
            val tmAuthentication: TMAuthentication? = TicketsSDKSingleton.getTMAuthentication()
            if (tmAuthentication != null) {
                userInfoManager.updateUserInfo(tmAuthentication)
                val intent = MFAIntentBuilder(requireActivity(), userInfoManager.getMemberId()).build()
                // A null intent from the builder means nothing is launched.
                intent?.let{ launcher.launch(it) }
            }
        }
    }

    override fun launchAddToGoogleWallet(androidWalletJwt: String, ticketId: String) {
        // Nothing happens when the host does not implement GoogleWalletCallback.
        mGoogleWalletCallback?.launchSignInWithGoogle(androidWalletJwt, ticketId)
    }

    /**
     * The edit and cancel posting pages open through the result launcher, so returning from them
     * refreshes the tickets.
     */
    override fun launchEditListingWebView(eventId: String, postingId: String, eventSource: EventSource?) {
        val settings = NAMWebPageSettings(requireContext(), eventSource)
        intentActivityResultLauncher.launch(TransferSellNAMHandler(settings).editListing(eventId, postingId))
    }

    override fun launchCancelPostingWebView(eventId: String, postingId: String, eventSource: EventSource?) {
        val settings = NAMWebPageSettings(requireContext(), eventSource)
        intentActivityResultLauncher.launch(TransferSellNAMHandler(settings).cancelPosting(eventId, postingId))
    }

    override fun launchManagePostingWebView(eventSource: EventSource) {
        val cookieResolver = CookieResolver()
        // The page path is appended to the host constant, which therefore has to end with a slash.
        val urlNavigationPath = TmxGlobalConstants.HOST_MY_TICKETMASTER + "listings/active"
        intentActivityResultLauncher.launch(
            cookieResolver.openWebWithCookie(
                context = requireContext(),
                domain = TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                url = urlNavigationPath,
                pageTitle = "SOTC",
                eventSource = eventSource
            )
        )
    }

    /**
     * These toggles pass the presenter's decisions straight to the view variant, which owns the
     * posting and transfer buttons.
     */
    override fun toggleEditPostingAvailability(isEnabled: Boolean) = viewVariant.toggleEditPostingAvailability(isEnabled = isEnabled)

    override fun toggleEditPostingVisibility(isVisible: Boolean) = viewVariant.toggleEditPostingVisibility(isVisible)

    override fun toggleCancelPostingAvailability(isEnabled: Boolean) = viewVariant.toggleCancelPostingAvailability(isEnabled)

    override fun toggleManagePostingAvailability(isEnabled: Boolean) = viewVariant.toggleManagePostingAvailability(isEnabled)

    override fun toggleCancelPostingVisibility(isVisible: Boolean) = viewVariant.toggleCancelPostingVisibility(isVisible)

    override fun toggleManagePostingVisibility(isVisible: Boolean) = viewVariant.toggleManagePostingVisibility(isVisible)

    override fun toggleCancelTransferAvailability(isEnabled: Boolean) = viewVariant.toggleCancelTransferAvailability(isEnabled)

    override fun toggleCancelTransferVisibility(isVisible: Boolean) = viewVariant.toggleCancelTransferVisibility(isVisible)

    override fun showViewTicketLoadingProgressBar(isLoading: Boolean) {
        viewVariant.showViewTicketLoadingProgressBar(isLoading)
    }

    override fun showDeviceLimitBottomSheetError(ticketId: String) {
        viewVariant.showDeviceLimitBottomSheetError(ticketId)
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled when the fragment is destroyed. A missing
     * context ends it without processing the barcode.
     */
    override fun startBindingProcess(eventId: String, ticketId: String, eventSource: EventSource?) {
        lifecycleScope.launch {
            val context = context ?: return@launch
            // The result is null when there is no event source, when it maps to no auth source, or
            // when no TMAuthentication exists; null still goes on to processBarcode.
            val result = eventSource?.toAuthSource()?.let {
                TicketsSDKSingleton.getTMAuthentication()?.boundDeviceIdSignature(context = context, authSource = it, eventId = eventId, packageName = context.packageName)
            }
            when(result) {
                is BaseResult.NetworkError -> {
                    // Only a network error with exactly this message shows the device limit sheet;
                    // every other outcome, including a failure, continues to processBarcode.
                    if (result.message == "Maximum number of device key bindings reached") {
                        showDeviceLimitBottomSheetError(ticketId)
                    } else {
                        mPresenter.processBarcode()
                    }
                }
                is BaseResult.Success,
                is BaseResult.SpecificError,
                is BaseResult.GenericError,
                null -> mPresenter.processBarcode()
            }
        }
    }

    /**
     * The host activity implements this to handle save-to-phone with the ticket and its URL.
     */
    interface AndroidPayCallback {
        fun onSaveToPhoneTapped(eventTicket: TmxEventTicketsResponseBody.EventTicket, url: String)
    }

    /**
     * The host activity implements this to start wallet sign-in with the JWT and ticket id.
     */
    interface GoogleWalletCallback {
        fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String)
    }
}
