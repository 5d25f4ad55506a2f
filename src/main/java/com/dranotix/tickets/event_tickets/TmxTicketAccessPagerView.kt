/*
 * Shows an event's tickets as a full-brightness pager with a barcode page and, when tab titles are
 * given, a voucher page, driven by a presenter that is built lazily from the launching intent's
 * extras. The presenter calls back into this activity to pick the adapter, fill the toolbar and
 * set the background. TicketPager writes the ticket list to a file and passes that file name to
 * each page fragment. Once page 0 is instantiated, the bottom page navigation is bound to that
 * fragment's inner pager, and its page changes feed back into the presenter. Ticket updates arrive
 * by local broadcast only while the activity is resumed. Back navigation goes through the
 * presenter, which ends in handleBackPressed returning the current position as the activity
 * result.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.TmxPageNavigationView
import com.dranotix.tickets.customui.TmxStickyViewPager
import com.dranotix.tickets.customui.TmxTabNavigationView
import com.dranotix.tickets.databinding.TicketsActivityTicketAccessViewBinding
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.permissions.ReadExternalPermissioner
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.ScreenshotObserver
import com.dranotix.tickets.util.setTicketsBrandingColor

/**
 * Acts as the presenter's view, receives tab changes from the tab navigation and receives
 * background changes from the barcode pager fragment.
 */
internal class TmxTicketAccessPagerView : AppCompatActivity(), TmxTicketAccessContract.View,
    TmxTabNavigationView.NavigationListener, TmxTicketBarcodePagerContract.BackgroundChangeListener {
    companion object {

        const val ACTION_UPDATE_TICKETS = "com.dranotix.presence.action.UPDATE_TICKETS"
        const val ACTION_UPDATE_AVAILABLE_TICKETS = "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS"

        const val BUNDLE_EXTRAS = "extras"

        /**
         * Fraction of the screen size used to resize the background image; on a 1080x1920 display
         * the image is loaded at 864x1536.
         */
        private const val TARGET_BACKGROUND_IMAGE_SIZE: Double = 0.8
        /**
         * Wait after page 0 is instantiated before its inner pager is read to bind the page
         * navigation.
         */
        private const val SETUP_PAGE_NAVIGATION_DELAY_MILLIS: Long = 300
    }

    /**
     * instantiateItem casts every page fragment to this type, so every fragment returned by
     * getItem must implement it; it exposes the inner pager that the page navigation binds to.
     */
    internal interface PagerFragment {
        fun getViewPager(): ViewPager
    }

    /**
     * Shared with screenshotObserver; onCreate launches the read permission request.
     */
    private val readExternalPermissioner = ReadExternalPermissioner(this)
    private val screenshotObserver by lazy { ScreenshotObserver(this, readExternalPermissioner) }

    private val contextMenuListener by lazy { TicketsSDKSingleton.contextMenuListener }

    /**
     * Registered in onResume and unregistered in onPause, so update broadcasts sent while the
     * activity is paused are not received.
     */
    private val ticketsUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_UPDATE_TICKETS) {
                updateTicketsFromCache(intent.getBundleExtra(BUNDLE_EXTRAS))
            }
        }
    }

    private val binding by lazy { TicketsActivityTicketAccessViewBinding.inflate(layoutInflater) }
    private val mClRoot by lazy { binding.ticketsClEventTicketsBarcode }
    private val mToolbar by lazy { binding.ticketsTicketAccessToolbar }
    private val mToolbarEvent by lazy { binding.ticketsTicketAccessToolbarEvent }
    private val mToolbarEventDetails by lazy { binding.ticketsTicketAccessToolbarDate }
    private val mIvEventImage by lazy { binding.ticketsIvEventImageBarcode }
    private val mViewPager: TmxStickyViewPager by lazy { binding.ticketsTicketAccessViewPager }
    private val mBarcodePageNavigation: TmxPageNavigationView by lazy { binding.ticketsPageNavigationView }
    private val mTmxTabNavigationView: TmxTabNavigationView by lazy { binding.ticketsTabNavigationView }

    /**
     * Built on first access, which is in onCreate; requireNotNull throws if the intent carries no
     * extras, and a missing "event_tickets" entry is passed on as an empty string.
     */
    private val mPresenter : TmxTicketAccessPresenter by lazy {
        val extras = requireNotNull(intent.extras)
        val ticketPosition = extras.getInt("ticket_position")
        val filterForSuperbowlOnly = extras.getBoolean("filter_for_superbowl_only")
        val eventTickets = extras.getString("event_tickets", "")
        val tickets = PresenceSdkFileUtils.retrieveTicketList(this, eventTickets)

        val tabTitles = resources.getStringArray(R.array.tickets_ticket_access_tab_titles)
        val alertMessageResponseObjectStorage = TmxObjectDataStorage<TmxAlertMessageResponseObject>(this)
        val model = TmxTicketAccessModel(alertMessageResponseObjectStorage, tabTitles, tickets, ticketPosition,
            filterForSuperbowlOnly)
        TmxTicketAccessPresenter(model)
    }

    //region Activity overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The attributes are changed and then assigned back, so the window applies full screen
        // brightness while this activity is shown.
        val layoutParams = window.attributes
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        window.attributes = layoutParams

        // The outer pager cannot be swiped; it only changes through selectTab.
        mViewPager.setCanScroll(false)

        applyWindowInsetsToViews()

        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The view is set before start so that the presenter's display callbacks made during start
        // reach this activity.
        mPresenter.setView(this)
        mPresenter.start(this)
        mPresenter.checkSecureTicketAndVoucher()
        readExternalPermissioner.launchReadPermission()
    }

    override fun onResume() {
        super.onResume()

        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_UPDATE_TICKETS)

        LocalBroadcastManager.getInstance(this).registerReceiver(ticketsUpdateReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ticketsUpdateReceiver)
    }

    override fun onStart() {
        super.onStart()
        screenshotObserver.startListeningForScreenshots()
    }

    override fun onStop() {
        super.onStop()
        screenshotObserver.stopListeningForScreenshots()
    }

    /**
     * super is not called, so the activity finishes only when the presenter calls
     * handleBackPressed.
     */
    override fun onBackPressed() {
        handleBackNavigation()
    }
    //endregion

    //region User Interactions
    override fun onTabChanged(tab: TabLayout.Tab) {
        selectTab(tab)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        setHelpVisibility(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleBackNavigation()
                true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }
    //endregion

    //region private handler Methods
    private fun handleBackNavigation() {
        // If the adapter is missing or is not a TicketPager, back is ignored. Otherwise page 0,
        // the barcode page, supplies the index even while the voucher tab is selected.
        val pagerAdapter = mViewPager.adapter as? TicketPager
        pagerAdapter?.let {
            val currentFragment = it.getRegisteredFragment(0)
            mPresenter.onBackPressed(getCurrentPagerIndex(currentFragment))
        }
    }

    /**
     * Only the barcode pager view reports an inner index; any other page counts as index 0.
     */
    private fun getCurrentPagerIndex(pagerFragment: PagerFragment): Int {
        return if (pagerFragment is TmxTicketBarcodePagerContract.View) {
            (pagerFragment as TmxTicketBarcodePagerContract.View).getCurrentPagerIndexPosition()
        } else {
            0
        }
    }

    private fun selectTab(tab: TabLayout.Tab) {
        mViewPager.currentItem = tab.position
        setupPageNavigation(tab.position)
    }
    //endregion

    //region private action Methods
    private fun setupPageNavigation(currentItem: Int) {
        // For page 0 the navigation starts at the inner pager's current ticket; for any other page
        // it starts at 0.
        val pagerAdapter = mViewPager.adapter as? TicketPager
        val pagerFragment = pagerAdapter?.getRegisteredFragment(currentItem)

        pagerFragment?.let { fragment ->
            val barcodePagePosition = if (currentItem == 0) fragment.getViewPager().currentItem else 0
            // Each inner page change stores the new ticket position in the presenter before it is
            // told about the change and re-checks the secure ticket and voucher state.
            mBarcodePageNavigation.setViewPager(fragment.getViewPager(), barcodePagePosition, object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    mPresenter.updateTicketPosition(position)
                    mPresenter.onPageChanged()
                    mPresenter.checkSecureTicketAndVoucher()
                }
            })
        }
    }

    /**
     * Lays the content out behind the status and navigation bars, then moves the toolbar and the
     * root padding inward by the system insets.
     */
    private fun applyWindowInsetsToViews() {
        mClRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        ViewCompat.setOnApplyWindowInsetsListener(mClRoot) { _, insets ->
            val toolbarLayoutParams = mToolbar.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are added to, not replaced: a 63 px top inset on a toolbar with a 0 top
            // margin gives 63, so running this a second time would double it.
            toolbarLayoutParams.topMargin += insets.systemWindowInsetTop
            toolbarLayoutParams.leftMargin += insets.systemWindowInsetLeft
            toolbarLayoutParams.rightMargin += insets.systemWindowInsetRight
            mToolbar.layoutParams = toolbarLayoutParams

            // Root padding is taken from the page navigation's own left, right and bottom padding
            // plus the insets, and its top is set to 0 because the toolbar margin already covers
            // the top inset.
            mClRoot.setPadding(
                mBarcodePageNavigation.paddingLeft + insets.systemWindowInsetLeft,
                0,
                mBarcodePageNavigation.paddingRight + insets.systemWindowInsetRight,
                mBarcodePageNavigation.paddingBottom + insets.systemWindowInsetBottom
            )

            // The listener removes itself after its first run so the margin additions above happen
            // only once.
            ViewCompat.setOnApplyWindowInsetsListener(mClRoot, null)
            // The insets are consumed so child views do not apply them again.
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Rereads tickets from the file named in the broadcast's extras bundle. A missing bundle,
     * empty name or empty list leaves the current tickets unchanged.
     */
    private fun updateTicketsFromCache(extras: Bundle?) {
        extras?.let {
            val eventTickets = it.getString("event_tickets")

            if (!eventTickets.isNullOrEmpty()) {
                val ticketList = PresenceSdkFileUtils.retrieveTicketList(applicationContext, eventTickets)

                if (ticketList.isNotEmpty()) {
                    mPresenter.swapTickets(ticketList)
                }
            }
        }
    }
    //endregion

    //region Presenter callbacks
    override fun displayTicketsWithAddedValue(
        tabTitles: Array<out String>,
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        ticketPosition: Int
    ) {
        // With tab titles the adapter has one page per title, and the tab bar is built from the
        // same titles so tab positions match page positions.
        mViewPager.setAdapter(TicketPager(supportFragmentManager, tabTitles, availableTickets, ticketPosition))
        mTmxTabNavigationView.createTabs(tabTitles)
        mTmxTabNavigationView.setTabNavigationListener(this)
    }

    override fun displayTickets(
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        ticketPosition: Int
    ) {
        // Null titles make the adapter's count 1, so only the barcode page exists and the tab bar
        // is hidden.
        mViewPager.setAdapter(TicketPager(supportFragmentManager, null, availableTickets, ticketPosition))
        mTmxTabNavigationView.visibility = View.GONE
        mPresenter.setTicketsBrandingColor(applicationContext)
    }

    override fun updateEventTitle(eventName: String?) {
        mToolbarEvent.text = eventName
    }

    override fun displayEventTitle(
        eventName: String?,
        eventDate: String,
        eventVenue: String?
    ) {
        mToolbarEvent.text = eventName

        // Both date and venue give the formatted combined string, a single value is shown on its
        // own, and with neither the details line is hidden.
        if (!TextUtils.isEmpty(eventDate) && !TextUtils.isEmpty(eventVenue)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text =
                getString(R.string.tickets_event_date_venue, eventDate, eventVenue)
        } else if (!TextUtils.isEmpty(eventVenue)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text = eventVenue
        } else if (!TextUtils.isEmpty(eventDate)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text = eventDate
        } else {
            mToolbarEventDetails.visibility = View.GONE
        }

    }

    override fun displayPageNavigation(display: Boolean) {
        mBarcodePageNavigation.visibility = if (display) View.VISIBLE else View.GONE
    }

    override fun displayAlertMessage(alertMessageResponseObject: TmxAlertMessageResponseObject) {
        DialogUtils.showAlertDialog(this, alertMessageResponseObject)
    }

    override fun displayVoucherTab(hasSafetixAndVoucher: Boolean) {
        mTmxTabNavigationView.visibility = if (hasSafetixAndVoucher) View.VISIBLE else View.GONE
    }

    override fun displayBackgroundImage(imageUrl: String) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        // Loads the image at 80% of the screen size, center-cropped, with the placeholder drawable
        // on load failure.
        Picasso.get()
            .load(imageUrl)
            .resize((screenWidth * TARGET_BACKGROUND_IMAGE_SIZE).toInt(), (screenHeight * TARGET_BACKGROUND_IMAGE_SIZE).toInt())
            .centerCrop()
            .error(R.drawable.tickets_placeholder_event_image)
            .into(mIvEventImage)
    }

    override fun displayVipColor(vipColor: Int) {
        // The bitmap is cleared so the VIP background color is not covered by a previously loaded
        // image.
        mIvEventImage.setImageBitmap(null)
        mIvEventImage.setBackgroundColor(vipColor)
    }

    override fun refreshTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        val intent = Intent(ACTION_UPDATE_AVAILABLE_TICKETS)
        val bundle = Bundle()

        // Uses the same file name that TicketPager page 0 writes, and passes the name, not the
        // list, in the extras bundle under "event_tickets".
        PresenceSdkFileUtils.storeTicketList(applicationContext, eventTickets, "presence_sdk_tickets_for_barcode_view.ser")
        bundle.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")

        intent.putExtra(BUNDLE_EXTRAS, bundle)

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun sendAnalytics(eventTicket: TmxEventTicketsResponseBody.EventTicket?) {
        val intent = Intent()
        val bundle = Bundle()
        var eventId: String? = null

        // HOST tickets report mDiscoEventId, while ARCHTICS and MICROFLEX tickets report mEventId.
        // Other sources and a null ticket leave eventId null, so the analytics bundle is sent
        // empty.
        when (eventTicket?.source) {
            EventSource.HOST -> eventId = eventTicket?.mDiscoEventId
            EventSource.ARCHTICS -> eventId = eventTicket?.mEventId
            EventSource.MICROFLEX -> eventId = eventTicket?.mEventId
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_AGENT,
            EventSource.THIRD_PARTY_PRIMARY,
            null -> {
            }
        }

        if (eventId != null) {
            bundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.getActionDataName(),
                eventId)
            intent.putExtras(bundle)
        }
        val analyticsData = UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.getActionName(), bundle)
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(analyticsData)
    }

    /**
     * Shows the help menu item only in the TM app when help is allowed.
     *
     * @param menu
     */
    private fun setHelpVisibility(menu: Menu) {
        val helpItem = menu.findItem(R.id.action_help)
        // Help is shown only when the TM app check and the SDK's canShowHelp flag both pass, and
        // is hidden otherwise.
        if (CommonUtils.checkIfTmApp(this) && TicketsSDKSingleton.canShowHelp) {
            helpItem.isVisible = true
            helpItem.setOnMenuItemClickListener {
                contextMenuListener?.let {
                    mPresenter.onHelpPressed()
                }
                // Returning false leaves the click unconsumed, so it is also passed on to
                // onOptionsItemSelected, which hands it to super.
                false
            }

        } else {
            helpItem.isVisible = false
        }
    }

    /**
     * Help opens only when the ticket, its mEventId and the context menu listener are all
     * non-null; the help analytics event is sent in every case.
     */
    override fun openHelp(eventTicket: TmxEventTicketsResponseBody.EventTicket?) {
        var eventId: String?
        if (eventTicket != null) {
            eventId = eventTicket.mEventId
            if (eventId != null && contextMenuListener != null) {
                contextMenuListener?.get()?.openHelp(this, eventId)
            }
        }
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.getActionName()
            )
        )
    }
    //endregion

    private inner class TicketPager(
        fm: FragmentManager,
        val tabTitles: Array<out String>?,
        val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        val ticketPosition: Int
    ) : FragmentStatePagerAdapter(fm) {
        /**
         * Holds the live fragment of each position; entries are added in instantiateItem and
         * removed in destroyItem, so a lookup only finds pages that currently exist.
         */
        private val registeredFragments = SparseArray<PagerFragment>()

        /**
         * Position 0 is the barcode pager and any other position is the voucher pager. Both are
         * given the same availableTickets list, written to separate files, and each call rewrites
         * its file before the fragment is created.
         */
        override fun getItem(position: Int): Fragment {
            val fragment: Fragment
            if (position == 0) {
                PresenceSdkFileUtils.storeTicketList(applicationContext, availableTickets, "presence_sdk_tickets_for_barcode_view.ser")
                fragment = TmxTicketBarcodePagerView.Companion.newInstance("presence_sdk_tickets_for_barcode_view.ser", ticketPosition)
            } else {
                PresenceSdkFileUtils.storeTicketList(applicationContext, availableTickets, "presence_sdk_vouchers_for_barcode_view.ser")
                fragment = TmxVoucherPagerView.newInstance("presence_sdk_vouchers_for_barcode_view.ser")
            }

            return fragment
        }

        override fun getCount(): Int {
            return tabTitles?.size ?: 1
        }

        /**
         * super may return a fragment restored from saved state rather than one from getItem; the
         * fragment is registered either way.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as PagerFragment
            registeredFragments.put(position, fragment)

            if (position == 0) {
                // Page navigation is set up after a delay rather than at once, and only for the
                // barcode page.
                container.postDelayed({ setupPageNavigation(position) }, SETUP_PAGE_NAVIGATION_DELAY_MILLIS)
            }
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            registeredFragments.remove(position)
            super.destroyItem(container, position, item)
        }

        fun getRegisteredFragment(position: Int): PagerFragment {
            return registeredFragments.get(position)
        }

        override fun getPageTitle(position: Int): CharSequence {
            // A position outside the titles array, or null titles, falls back to the default page
            // title.
            return tabTitles?.getOrNull(position) ?: resources.getString(R.string.ticket_access_pager_view_default_page_title)
        }
    }

    /**
     * The position is updated before the image and color are forwarded, so the presenter handles
     * the background for the ticket now on screen.
     */
    override fun onBackgroundChanged(imageUrl: String?, vipColor: Int, currentItem: Int) {
        mPresenter.updateTicketPosition(currentItem)
        mPresenter.onBackgroundChanged(imageUrl, vipColor)
    }

    /**
     * Returns the current ticket position under "ticket_infos" with RESULT_OK and then closes the
     * activity.
     */
    override fun handleBackPressed(currentPosition: Int) {
        val intent = Intent()
        intent.putExtra("ticket_infos", currentPosition)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Applies the branding color to the page navigation's inner view, which must be a ViewGroup,
     * and to the toolbar.
     */
    override fun setTicketsBrandingColor() {
        setTicketsBrandingColor(mBarcodePageNavigation.pageNavigationView as ViewGroup)
        setTicketsBrandingColor(mToolbar)
    }

}
