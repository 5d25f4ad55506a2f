package com.belravel.integrations.ticketmaster

import android.content.Intent
import android.content.MutableContextWrapper
import android.text.TextUtils
import android.util.Log

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.belravel.common.android.thirdparty.TicketingProviderType
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegration
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.common.android.util.DLog
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity

/**
 * Connects the Ticketmaster Ignite SDK to the Yinz third party integration callbacks.
 */
object IgniteIntegration : YinzThirdPartyIntegration() {
    /**
     * Holds no base context until initIgniteIntegration swaps in the caller's wrapper, so every
     * logout path checks baseContext for null first.
     */
    private var context = MutableContextWrapper(null)

    @JvmStatic
    fun initIgniteIntegration(context: MutableContextWrapper) {
        YinzThirdPartyIntegrationManager.getInstance().addProfileListener(IgniteIntegration)
        this.context = context
    }

    /**
     * Called when a linked profile becomes available. Logs out of the Ticketmaster SDK when the
     * Ticketmaster Archtics segment is reported as not linked.
     */
    override fun linkedProfileAvailable(
        success: Boolean,
        linked: Boolean,
        segment: String?,
        profileMap: HashMap<String?, String?>?
    ) {
        DLog.v(TAG, "Calling segmentProfileAvailable from " + IgniteIntegration + ".")
        super.linkedProfileAvailable(success, linked, segment, profileMap)

        // Logs out only for a successful report that the Archtics segment is unlinked; a failed
        // report or any other segment leaves the SDK session alone.
        if (success && !TextUtils.isEmpty(segment) && !linked && segment.equals("TICKETMASTER_ARCHTICS") && context.baseContext != null) {
            // Log out of the Ticketmaster SDK
            TicketsSDKSingleton.logout(context.baseContext)
        }
    }

    /**
     * Called when the user logs out of Yinz SSO. Logs out of the Ticketmaster SDK as well.
     */
    override fun ycSSOLogout() {
        super.ycSSOLogout()

        // Log out of the Ticketmaster SDK
        if (context.baseContext != null) {
            TicketsSDKSingleton.logout(context.baseContext)
        }
    }

    /**
     * Opens the launcher activity in login mode: the show-tickets extra is always false, and the
     * config id extra is added only when non-empty.
     */
    fun getTicketingProviderLoginIntent(configID: String?): Intent {
        Log.d(TAG, "Getting login intent from ticketing provider ${TicketingProviderType.TICKETMASTER}.")
        val intent = Intent(context, TicketmasterTicketsLauncherActivity::class.java)

        if (!configID.isNullOrEmpty()) {
            intent.putExtra("TM IGNITE config id", configID)
        }
        intent.putExtra("TM IGNITE show tickets", false)
        return intent
    }
}
