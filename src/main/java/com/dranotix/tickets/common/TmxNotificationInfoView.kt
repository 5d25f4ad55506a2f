/*
 * Shows a full-screen status panel for one NotificationInfoState: error screens such as offline or
 * zero tickets, and information screens for third-party ticket delivery and resale pricing. The
 * host passes everything in the arguments Bundle, usually through newInstance. onCreateView reads
 * the error type to set up the account-switch widget and, in the tickets-list case, a custom
 * action bar whose title view and mobile-transfer flag onViewCreated reuses later. onViewCreated
 * then sets the image, texts and retry button for each state, and for the third-party states it
 * builds a SpannableStringBuilder plus a label-to-URL map that modifySpannableString turns into
 * clickable links. The retry button hands the current state to retryCallback and then acts on the
 * AfterAction it returns.
 */
package com.dranotix.tickets.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentErrorViewBinding
import com.dranotix.tickets.eventlist.AccountSwitchPresenter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CountryHelper
import com.dranotix.tickets.util.TMTicketsThemeUtil
import java.util.Locale

/**
 * A Fragment to display the Tickets Component's corresponding NotificationInfoState.
 */
class TmxNotificationInfoView : Fragment() {
    /**
     * Backing field for the view binding; it stays null until onCreateView inflates the layout.
     */
    private var _binding: TicketsFragmentErrorViewBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView sets _binding, so the view getters
     * below work only from onCreateView onward.
     */
    private val binding get() = _binding!!

    /**
     * Each of these getters reads through binding on every access rather than caching the view, so
     * they always follow the current binding.
     */
    private val errorStateImageView get() = binding.ticketsIvErrorState
    private val mTvErrorMessage get() = binding.ticketsTvErrorMessage
    private val mTvErrorDetails get() = binding.ticketsTvErrorDetails
    private val mTvStatusCode get() = binding.ticketsTvStatusCodeId
    private val mBtnRetry get() = binding.ticketsBtnRetry
    private val mRetryProgress get() = binding.ticketsRetryProgress

    /**
     * Starts as UNKNOWN but is overwritten from the arguments. The safe cast gives null when the
     * key is absent or holds another type, and a null state matches no branch in onViewCreated, so
     * the layout stays as inflated.
     */
    private var mNotificationInfoState: NotificationInfoState? = NotificationInfoState.UNKNOWN
    /**
     * Set only for the tickets-list and event-list error types. It stays null when the argument is
     * missing or zero, and the GENERIC_ERROR branch formats the status line only when it is
     * non-null.
     */
    private var statusCode: Int? = null
    private var description: String? = null
    /**
     * Title inside the custom action bar. It is assigned only on the tickets-list path in
     * onCreateView, so on every other path the titleView?.setText calls in onViewCreated do
     * nothing.
     */
    private var titleView: TextView? = null

    /**
     * The AccountSwitchWidget for Dual Login
     */
    private val accountSwitchPresenter: AccountSwitchPresenter by lazy {
        // Built lazily on first use in onCreateView from the hosting activity cast to Context,
        // which is null if the fragment is not attached.
        AccountSwitchPresenter(activity as Context?)
    }

    /**
     * Returned by retryCallback to tell the fragment what to do once the host has handled a retry
     * click.
     */
    enum class AfterAction {
        NONE,
        REPLACE_WITH_EVENTS_FRAGMENT
    }
    /**
     * Read from the arguments only in the tickets-list branch of onCreateView. On any other path
     * it stays false, which steers the third-party branches in onViewCreated away from their
     * mobile-transfer text.
     */
    private var mIsMobileTransfer = false

    /**
     * Supplied by the host and called with the state on screen when retry is clicked. While it is
     * null, the button's click listener does nothing.
     */
    var retryCallback:((NotificationInfoState?) -> AfterAction)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates against the container with attachToRoot false, so the fragment manager adds the
        // returned root itself.
        _binding = TicketsFragmentErrorViewBinding.inflate(layoutInflater, container, false)

        val view = binding.root

        // Each of these three comparisons uses an empty default, so a missing ERROR_TYPE or
        // missing arguments make all three false.
        val isOnTicketsListErrorView = arguments?.getString(ERROR_TYPE, "") == ERROR_TICKETS_LIST

        val isOnEventListErrorView = arguments?.getString(ERROR_TYPE, "") == ERROR_EVENT_LIST

        val isOnDualLoginErrorView = arguments?.getString(ERROR_TYPE, "") == ERROR_DUAL_LOGIN

        // The account-switch widget is hidden when the CommonUtils check on the context passes, on
        // the tickets-list or dual-login error views, or when the configured host environment is
        // UK. In every other case the presenter takes the view.
        if (CommonUtils.checkIfTmApp(context) || isOnTicketsListErrorView || isOnDualLoginErrorView ||
                ConfigManager.getInstance(activity as Context?).hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK) {
            accountSwitchPresenter.hideView(view)
        } else {
            accountSwitchPresenter.takeView(view)
        }

        if (isOnTicketsListErrorView) {
            // The safe cast skips the action-bar setup when the host is not an AppCompatActivity
            // or has no support action bar, and titleView then stays null.
            val activity = activity as? AppCompatActivity
            activity?.let {
                val supportActionbar = activity.supportActionBar
                supportActionbar?.let {
                    // Only the custom-view display option is kept, so the layout set next replaces
                    // the default title and home indicator.
                    supportActionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
                    supportActionbar.setDisplayShowCustomEnabled(true)
                    supportActionbar.setCustomView(R.layout.tickets_tickets_action_bar)
                    val viewGroup = supportActionbar.customView
                    titleView =
                        viewGroup.findViewById<View>(R.id.tickets_actionbar_title) as TextView
                    // The title and the home icon share the theme colour, so the custom bar
                    // matches the rest of the screen.
                    val color = TMTicketsThemeUtil.getTheme(context).color
                    titleView?.setTextColor(color)


                    // The state is read here, ahead of onViewCreated, because the home-indicator
                    // icon below depends on it; onViewCreated reads it again from the same key.
                    mNotificationInfoState =
                        arguments?.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState?

                    mIsMobileTransfer = arguments?.getBoolean(NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER, false) ?: false

                    val isThirdPartyEnforcementView =
                            mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED ||
                                    mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED ||
                                    mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION

                    val homeAsUpIndicator = viewGroup.findViewById<View>(R.id.tickets_action_bar_back) as ImageView

                    // The cancel icon appears only for the three third-party states when
                    // mIsMobileTransfer is false. Every other case, mobile transfer included, gets
                    // the back arrow, and the tint below is applied whenever the drawable loads.
                    val homeIndicatorDrawable = ContextCompat.getDrawable(requireContext(), if (isThirdPartyEnforcementView && !mIsMobileTransfer) {
                        R.drawable.tickets_ic_cancel_white
                    } else {
                        R.drawable.tickets_ic_arrow_back
                    })

                    homeIndicatorDrawable?.let {
                        DrawableCompat.setTint(it, color)
                    }

                    homeAsUpIndicator.setImageDrawable(homeIndicatorDrawable)
                    homeAsUpIndicator.setOnClickListener {
                        // Tapping the custom home icon goes through the activity's back handling,
                        // so it acts the same as the system back action.
                        this@TmxNotificationInfoView.activity?.onBackPressed()
                    }
                }
            }
        }

        if (isOnTicketsListErrorView || isOnEventListErrorView) {
            // getInt defaults to 0 and takeIf maps 0 to null, so a missing code and an explicit 0
            // are treated alike. For example, 503 is kept and 0 becomes null.
            statusCode = arguments?.getInt("statusCode", 0)?.takeIf { it != 0 }
            description = arguments?.getString("description", null)
        }

        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All content setup needs both a host activity and arguments. If either is missing, the
        // screen keeps the inflated layout and only the retry listener below is attached.
        activity?.let { activity ->
            arguments?.let {
                mNotificationInfoState =
                    it.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState?
                val urlLinkMap = mutableMapOf<String,String>()
                val spannableString = SpannableStringBuilder()
                when (mNotificationInfoState) {
                    NotificationInfoState.OFFLINE_ERROR -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_connection_error_icon)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_offline_error)
                        mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                    }
                    NotificationInfoState.ZERO_TICKETS_ERROR -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_icon_find)
                        // The wording depends on the login configuration; see getZeroTicketsText.
                        mTvErrorMessage.text = getZeroTicketsText()
                        mBtnRetry.setText(R.string.tickets_tmx_error_view_button_refresh)
                        mBtnRetry.visibility = View.VISIBLE
                        mTvErrorDetails.setText(R.string.tickets_tmx_error_view_zero_tickets_detail)
                        mTvErrorDetails.visibility = View.VISIBLE
                    }
                    NotificationInfoState.GENERIC_ERROR -> {
                        // The status line is shown even when statusCode is null, and then it keeps
                        // the layout's own text. With statusCode 500 and a description, both
                        // values are formatted into the generic_error string.
                        mTvStatusCode.visibility = View.VISIBLE
                        if (statusCode != null) {
                            mTvStatusCode.text = getString(R.string.generic_error, statusCode, description)
                        }
                        errorStateImageView.setImageResource(R.drawable.tickets_icon_something_wrong)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                        mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                    }
                    // The three dual-login failures share the generic-error look but, unlike
                    // GENERIC_ERROR, show no status line.
                    NotificationInfoState.DUAL_LOGIN_ERROR_FATAL,
                    NotificationInfoState.DUAL_LOGIN_ERROR_APIGEE,
                    NotificationInfoState.DUAL_LOGIN_ERROR_JS -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_icon_something_wrong)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                        mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                    }
                    NotificationInfoState.VOIDED_ORDER_ERROR -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_icon_voided_tickets)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_voided_order_error)
                        // The voided and past-event screens offer no retry, so the button is
                        // removed from the layout.
                        mBtnRetry.visibility = View.GONE
                    }
                    NotificationInfoState.PAST_EVENT_EMPTY_TICKET -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_icon_voided_tickets)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_past_event_empty_tickets)
                        mBtnRetry.visibility = View.GONE
                    }
                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED -> {
                        // The tracking number defaults to "-" and the URL to an empty string. An
                        // empty URL matches none of the link prefixes in modifySpannableString, so
                        // the number then shows as plain text.
                        val upsTrackingNumber = it.getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER, "-")
                        val upsTrackingURL = it.getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_URL, "")

                        var messageResId: Int
                        var titleResId: Int

                        val isFlashSeat = it.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                        val isUPS = it.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                        // The cases are checked in this order, so isUPS wins over isFlashSeat and
                        // both win over mIsMobileTransfer. Only the else branch leaves the link
                        // map empty.
                        when {
                            isUPS -> {
                                titleResId = R.string.tickets_tracking_info
                                messageResId = R.string.tickets_tracking_information
                                val upsLinkText = getString(R.string.tickets_third_party_ticket_notification_ups_complete_text, upsTrackingNumber)
                                spannableString.append(upsLinkText)
                                // The tracking number itself is the link label, so it must appear
                                // word for word in the formatted string for a link to be attached.
                                urlLinkMap[upsTrackingNumber] = upsTrackingURL
                                modifySpannableString(spannableString, urlLinkMap)
                            }
                             isFlashSeat -> {
                                 titleResId = R.string.tickets_more_info
                                messageResId = R.string.tickets_third_party_ticket_notification_flash_seats_complete_message
                                val flashSeatLink1 = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link1)
                                val flashSeatLink2 = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
                                val flashSeatLinkText = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_text, flashSeatLink1, flashSeatLink2)

                                spannableString.append(flashSeatLinkText)
                                // Chooses the help-centre article by country; see
                                // isCurrentUserCanadian.
                                val helpCenterUrl = if (isCurrentUserCanadian(it.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)) {
                                    "https://help.ca.example/s/article/resale?language=FR"
                                } else {
                                    "https://help.example/s/article/resale"
                                }
                                val deviceLocale = Locale.getDefault().toString()
                                // The locale's underscore becomes a hyphen, so en_US becomes
                                // lang=en-US.
                                val languageUrl = "$helpCenterUrl?lang=${deviceLocale.replace("_", "-")}"
                                // The "app:" prefix tells modifySpannableString to open an
                                // installed app by the package name after the prefix, rather than
                                // a web page.
                                urlLinkMap[flashSeatLink1] = "app:com.flashseats.v2"
                                urlLinkMap[flashSeatLink2] = languageUrl

                                modifySpannableString(spannableString, urlLinkMap)
                            }
                             mIsMobileTransfer -> {
                                 val tmTicketMobileTransfer3PEMoreInfoHTML = it.getString(NOTIFICATION_INFO_DETAILS_TEXT,"")
                                 // -1 is a marker for no title. It is tested below so the title
                                 // text is cleared instead of loaded from a resource.
                                 titleResId = -1
                                 messageResId = R.string.tickets_third_party_mobile_transfer_ticket_completed_more_info_title

                                 var remainingText: String? = tmTicketMobileTransfer3PEMoreInfoHTML
                                 val helper = TmxNotificationInfoViewHelper()
                                 // Pull every link tag out of the text, collecting its label and URL
                                 do {
                                     val url = helper.getUrlFromDynamicString(remainingText)
                                     val linkTag = helper.getMessageLink(remainingText)
                                     remainingText = helper.removeHtmlFromDynamicString(remainingText, linkTag)
                                     urlLinkMap[linkTag] = url
                                 } while (remainingText!!.contains(LINK_TAG_PREFIX))

                                 // After the loop, what is left is the text without link tags. The
                                 // collected labels are then found in it and linked.
                                 spannableString.append(remainingText)

                                 val additionalLink = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
                                 // The extra help-centre link follows the supplied text after a
                                 // blank line.
                                 spannableString.append("\n\n")
                                 spannableString.append(
                                         getString(
                                                 R.string.tickets_third_party_mobile_transfer_completed_more_info_text,
                                                 additionalLink
                                         )
                                 )
                                 // Uses the same country check as the other help-centre links.
                                 urlLinkMap[additionalLink] =
                                         getTicketNotificationHelpCenterUrl(it.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)

                                 modifySpannableString(spannableString, urlLinkMap)
                             }
                             else -> {
                                 titleResId = R.string.tickets_where_can_I_see_my_seat_info
                                 messageResId = R.string.tickets_your_seat_info_is_on_the_pdf
                                 spannableString.append(getString(R.string.tickets_your_seats_ready))
                             }
                        }

                        // Clearing the title also removes any text the action bar layout put
                        // there.
                        if(titleResId != -1) {
                            //set title
                            titleView?.setText(titleResId)
                        } else {
                            titleView?.text = ""
                        }
                        when {
                            // Only the isUPS case gets its own delivery icon; the other three
                            // completed variants share the ticket icon.
                            isUPS -> {
                                errorStateImageView.setImageResource(R.drawable.tickets_ups_delivery_icon)
                            }
                            else -> {
                                errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                            }
                        }

                        mTvErrorMessage.setText(messageResId)
                        mTvErrorDetails.text = spannableString
                        // LinkMovementMethod makes the URL and click spans respond to taps.
                        // Without it the links still render but do nothing.
                        mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                        mTvErrorDetails.setLinkTextColor(ContextCompat.getColor(activity, R.color.tickets_tm_brand_blue))
                        // Link-bearing detail text is aligned to the start edge instead of the
                        // layout's default.
                        mTvErrorDetails.gravity = Gravity.START
                        mTvErrorDetails.visibility = View.VISIBLE

                        mBtnRetry.visibility = View.GONE
                    }
                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED -> {
                        val isFlashSeat = it.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                        val isUPS = it.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                        // Both isFlashSeat and isUPS get the two-link progress text. The first
                        // link opens the app named after the "app:" prefix and the second opens
                        // the help-centre page.
                        if (isFlashSeat || isUPS) {
                            errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                            val flashSeatLink1 = getString(R.string.tickets_third_party_ticket_progress_flash_seats_link1)
                            val flashSeatLink2 = getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                            val flashSeatLinkText = getString(R.string.tickets_third_party_ticket_progress_flash_seats_text, flashSeatLink1, flashSeatLink2)
                            spannableString.append(flashSeatLinkText)
                            val helpCenterUrl = getTicketNotificationHelpCenterUrl(it.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                            urlLinkMap[flashSeatLink1] = "app:com.flashseats.v2"
                            urlLinkMap[flashSeatLink2] = helpCenterUrl
                            modifySpannableString(spannableString, urlLinkMap)
                        } else if(mIsMobileTransfer) {
                            errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                            val tmTicketMobileTransfer3PELabel = getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                            val mobileTransferTicketProgressText = getString(R.string.tickets_third_party_mobile_transfer_ticket_progress_text, tmTicketMobileTransfer3PELabel)
                            spannableString.append(mobileTransferTicketProgressText)
                            urlLinkMap[tmTicketMobileTransfer3PELabel] = getTicketNotificationHelpCenterUrl(it.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                            modifySpannableString(spannableString, urlLinkMap)
                        }
                        else {
                            errorStateImageView.setImageResource(R.drawable.tickets_seat_icon_bg)
                        }

                        // The title, detail text and message below all key on isFlashSeat or
                        // mIsMobileTransfer; every other case shows the fixed seats-on-the-way
                        // wording.
                        titleView?.setText(
                                if (isFlashSeat || mIsMobileTransfer) {
                                    R.string.tickets_more_info
                                } else {
                                    R.string.tickets_why_dont_I_have_a_seat
                                }
                        )

                        mTvErrorDetails.text =
                                if (isFlashSeat || mIsMobileTransfer) {
                                    spannableString
                                } else {
                                    getString(R.string.tickets_once_ready_you_can_view_your_seat_number_on_the_ticket)
                                }
                        mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                        mTvErrorDetails.setLinkTextColor(ContextCompat.getColor(activity, R.color.tickets_tm_brand_blue))
                        mTvErrorDetails.gravity = Gravity.START
                        mTvErrorDetails.visibility = View.VISIBLE

                        mTvErrorMessage.setText(
                                if (isFlashSeat || mIsMobileTransfer) {
                                    R.string.tickets_third_party_ticket_progress_flash_seats_message
                                } else {
                                    R.string.tickets_your_seats_are_on_the_way
                                }
                        )
                        mBtnRetry.visibility = View.GONE
                    }
                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION -> {
                        val isFlashSeat = it.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                        val isUPS = it.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                        // The single link points at the help-centre URL with the device language
                        // attached.
                        if (isFlashSeat || isUPS) {
                            val partOne = getString(R.string.tickets_third_party_ticket_notification_flash_seats_link_text)
                            val flashSeatText = getString(R.string.tickets_third_party_ticket_notification_flash_seats_text, partOne)
                            val helpCenterUrl = getTicketNotificationHelpCenterUrl(it.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                            val deviceLocale = Locale.getDefault().toString()
                            // Here the locale is joined with "&", or with "?" when the URL has no
                            // query yet. For example, en_US gives "lang=en-US" appended to the
                            // help-center URL.
                            val languageUrl = "$helpCenterUrl${if (helpCenterUrl.contains("?")) "&" else "?"}lang=${deviceLocale.replace("_", "-")}"
                            spannableString.append(flashSeatText)
                            urlLinkMap[partOne] = languageUrl
                            modifySpannableString(spannableString, urlLinkMap)
                        }
                        else if(mIsMobileTransfer) {
                            errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)

                            val ticketNotificationMTPELabel = getString(R.string.tickets_third_party_mobile_transfer_delayed_link)
                            val ticketNotificationMTPEText = getString(R.string.tickets_third_party_mobile_transfer_ticket_delayed_more_info_content, ticketNotificationMTPELabel)
                            spannableString.append(ticketNotificationMTPEText)
                            urlLinkMap[ticketNotificationMTPELabel] = getTicketNotificationHelpCenterUrl(it.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)

                            modifySpannableString(spannableString, urlLinkMap)
                        } else {
                            // With no flag set, the screen shows the seats-on-the-way message and
                            // a customer-service link. partOne is embedded in partTwo, so that
                            // embedded label is the part that becomes clickable.
                            mTvErrorMessage.setText(R.string.tickets_your_seats_are_on_the_way)
                            val partOne = getString(R.string.tickets_third_party_ticket_notification_state_message_second_part)
                            val partTwo = getString(R.string.tickets_third_party_ticket_notification_state_message_first_part, partOne)
                            val linkUrl = "http://www.support.example/h/customer-service.html?tm_link=help_nav_4_contact"
                            urlLinkMap[partOne] = linkUrl
                            spannableString.append(partTwo)
                            modifySpannableString(spannableString, urlLinkMap)
                        }
                        mTvErrorDetails.text = spannableString
                        mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                        mTvErrorDetails.setLinkTextColor(ContextCompat.getColor(activity, R.color.tickets_tm_brand_blue))
                        mTvErrorDetails.gravity = Gravity.START
                        mTvErrorDetails.visibility = View.VISIBLE

                        titleView?.setText(if (isFlashSeat || mIsMobileTransfer) {
                            R.string.tickets_more_info
                        } else {
                            R.string.tickets_why_dont_I_have_a_seat
                        })

                        if (isUPS) {
                            errorStateImageView.setImageResource(R.drawable.tickets_ticket_exclamation_grey_bg_icon)
                        } else {
                            errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                        }

                        // The message line is hidden only for isFlashSeat; the isUPS and
                        // mobile-transfer cases keep it visible.
                        mTvErrorMessage.visibility = if (isFlashSeat) View.GONE else View.VISIBLE
                        mBtnRetry.visibility = View.GONE
                    }
                    NotificationInfoState.RESALE_LIST_PRICE_INFO -> {
                        // This state changes the activity title rather than titleView, so the
                        // title shows even when no custom action bar was set up.
                        activity.setTitle(R.string.tickets_about_ticket_sell_price)
                        mTvErrorDetails.visibility = View.VISIBLE
                        mTvErrorDetails.setText(R.string.tickets_buyers_fee_and_commission_explanation)
                        errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                        mTvErrorMessage.setText(R.string.tickets_buyers_fee_and_commission)
                        mBtnRetry.visibility = View.GONE
                    } NotificationInfoState.OBSOLETE_MODERN_ACCOUNTS_LOGIN -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_ticket_exclamation_grey_bg_icon)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_obsolete_modern_accounts_login)
                        // The retry button is relabelled as logout. What the click does is left to
                        // retryCallback, which receives this state.
                        mBtnRetry.setText(R.string.tickets_logout)
                    }
                    else -> {
                    }
                }
            }
        }

        // This listener is attached on every path, even when no state matched.
        mBtnRetry.setOnClickListener {
            retryCallback?.let {
                // The button is swapped for the progress indicator before the callback runs, so it
                // cannot be tapped again while the retry is in progress. With NONE they stay that
                // way unless the host changes them.
                mBtnRetry.visibility = View.GONE
                mRetryProgress.visibility = View.VISIBLE

                when(it(mNotificationInfoState)) {
                    AfterAction.NONE -> {
                        /* NO OP */
                    }
                    AfterAction.REPLACE_WITH_EVENTS_FRAGMENT -> {
                        // Passes control to the host through the fragment result API.
                        replaceEventsFragment()
                    }
                }
            }
        }
    }

    private fun replaceEventsFragment() {
        // setFragmentResult needs the fragment to be added to a fragment manager; when it is not,
        // the request is dropped.
        if(!isAdded) {
            return
        }

        // Listeners registered for the "reset_event_fragment" key receive an empty bundle, since
        // the key alone carries the message.
        setFragmentResult("reset_event_fragment", bundleOf())
    }

    /**
     * Links each label in urlLinkMap inside spannableString. Values starting with http: or https:
     * get a URL span over the label. Values starting with app: get a click span that opens the
     * named app, or its store page if it is not installed. Any other value, such as an empty
     * string, adds no link.
     */
    private fun modifySpannableString(spannableString: SpannableStringBuilder, urlLinkMap: MutableMap<String, String>) {
        for ((linkText, linkUrl) in urlLinkMap) {
            if (linkUrl.startsWith(LINK_PREFIX_HTTP) || linkUrl.startsWith(LINK_PREFIX_HTTPS)) {
                addSpannableWithUrl(spannableString, linkText, linkUrl)
            } else if (linkUrl.startsWith(LINK_PREFIX_APP)) {
                // Drops the four characters of "app:", leaving only the package name; for example,
                // "app:a.b" gives "a.b".
                val packageName = linkUrl.substring(4)
                CommonUtils.addSpannableWithClick(spannableString, linkText) {
                    if (CommonUtils.isAppInstalled(requireContext(), packageName)) {
                        CommonUtils.launchApplication(requireContext(), packageName)
                    } else {
                        try {
                            // Opens the store listing for the package when the app is missing. If
                            // no activity can handle the intent, the exception is caught and the
                            // tap does nothing.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                        } catch (e: ActivityNotFoundException) {
                        }
                    }

                }
            }
        }
    }

    /**
     * Turns the three-valued result of CountryHelper.isCountryMatches into a Boolean: 1 means
     * Canada, 0 means not, and -1 falls back to the device locale's country, so fr_CA gives true.
     * Any other value counts as not Canadian.
     */
    private fun isCurrentUserCanadian(source: EventSource?): Boolean {
        return when (val valueFromPref = CountryHelper.isCountryMatches(context, "CA", source)) {
            -1 -> Locale.getDefault().country.equals("CA", ignoreCase = true)
            0 -> false
            1 -> true
            else -> false
        }
    }

    /**
     * The team-specific text needs both a non-empty sportTeamName and at least one of attractionId
     * or venueId. For example, a team name with neither ID still gets the plain zero-tickets text.
     */
    private fun getZeroTicketsText(): String {
        val loginConfiguration = ConfigManager.getInstance(activity as Context?).getLoginConfiguration(TMLoginApi.BackendName.ARCHTICS)
        return if (loginConfiguration.sportTeamName.isNullOrEmpty()) {
            getString(R.string.tickets_tmx_error_view_zero_tickets_error)
        } else if (!loginConfiguration.attractionId.isNullOrEmpty() || !loginConfiguration.venueId.isNullOrEmpty()) {
            getString(R.string.tickets_tmx_error_view_zero_tickets_error_team, loginConfiguration.sportTeamName)
        } else {
            getString(R.string.tickets_tmx_error_view_zero_tickets_error)
        }
    }

    private fun addSpannableWithUrl(spannableString: SpannableStringBuilder, spannableText: String, spannableUrl: String) {
        // Only the first occurrence of the label is linked; later repeats stay plain.
        val spanLinkStartIndex = spannableString.toString().indexOf(spannableText)
        val spanEndStartIndex = spanLinkStartIndex + spannableText.length
        // Underscores in the label become spaces. The length does not change, so the start and end
        // indices computed above still cover the label.
        spannableString.replace(spanLinkStartIndex, spanEndStartIndex, spannableText.replace("_"," "))
        val span = object : URLSpan(spannableUrl) {}
        spannableString.setSpan(
                span,
                spanLinkStartIndex,
                spanEndStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Returns the bare article URL with no language parameter; only the ticket-notification branch
     * appends lang itself.
     */
    private fun getTicketNotificationHelpCenterUrl(source: EventSource?): String {
        return if (isCurrentUserCanadian(source)) {
            "https://help.ca.example/s/article/resale?language=FR"
        } else {
            "https://help.example/s/article/resale"
        }
    }

    /**
     * States the host passes under NOTIFICATION_INFO_STATE. onViewCreated has a branch for each
     * one except UNKNOWN, which, like a missing state, leaves the inflated layout unchanged.
     */
    enum class NotificationInfoState {
        OFFLINE_ERROR,
        ZERO_TICKETS_ERROR,
        GENERIC_ERROR,
        VOIDED_ORDER_ERROR,
        PAST_EVENT_EMPTY_TICKET,
        RESALE_LIST_PRICE_INFO,
        DUAL_LOGIN_ERROR_FATAL,
        DUAL_LOGIN_ERROR_APIGEE,
        DUAL_LOGIN_ERROR_JS,
        THIRD_PARTY_TICKET_STATE_COMPLETED,
        THIRD_PARTY_TICKET_STATE_CONFIRMED,
        THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION,
        OBSOLETE_MODERN_ACCOUNTS_LOGIN,
        UNKNOWN
    }

    companion object {
        private const val LINK_PREFIX_HTTPS = "https:"
        private const val LINK_PREFIX_HTTP = "http:"
        private const val LINK_PREFIX_APP = "app:"
        /**
         * Marks an HTML anchor; the mobile-transfer loop keeps extracting links while the
         * remaining text still contains it.
         */
        private const val LINK_TAG_PREFIX = "<a"

        // notification info argument keys
        const val NOTIFICATION_INFO_STATE = "notification_info_state_key"
        /**
         * The screens read these with getString, getBoolean or getSerializable and fall back to
         * defaults when a key is absent.
         */
        const val NOTIFICATION_INFO_EVENT_SOURCE = "notification_info_event_source"
        const val NOTIFICATION_INFO_DETAILS_TEXT = "notification_info_details_text"
        const val NOTIFICATION_INFO_3PE_IS_FLASH_SEAT = "notification_info_3pe_is_flash_seat"
        const val NOTIFICATION_INFO_3PE_IS_UPS = "notification_info_3pe_is_ups"
        const val NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER = "notification_info_3pe_ups_tracking_number"
        const val NOTIFICATION_INFO_3PE_UPS_TRACKING_URL = "notification_info_3pe_ups_tracking_url"
        const val NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER = "notification_info_3pe_is_mobile_transfer"

        // error type argument keys
        const val ERROR_TYPE = "error_type_key"
        /**
         * Values for ERROR_TYPE. onCreateView compares against them to choose the action-bar and
         * account-switch behaviour.
         */
        const val ERROR_TICKETS_LIST = "tickets_list_error"
        const val ERROR_EVENT_LIST = "event_list_error"
        const val ERROR_DUAL_LOGIN = "dual_login_error"

        @JvmStatic
        fun newInstance(args: Bundle?): TmxNotificationInfoView {
            // A null args leaves the fragment without arguments, so onViewCreated sets no content
            // and only the retry listener is attached.
            val fragment = TmxNotificationInfoView()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }
}
