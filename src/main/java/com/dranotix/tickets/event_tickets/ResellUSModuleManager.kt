/*
 * Opens the ticket resale web flow for one event in a web view started through an activity result
 * launcher. invoke chooses the URL. A forced host event goes straight to the view page of the
 * first order holding a ticket for this event. Otherwise, resale-eligible orders are offered in a
 * selection dialog whose choice builds a sell URL. With no eligible orders, it falls back to the
 * orders list, or for Clippers host events to the first non-voided ticket's order. The locale
 * picked from the config selects both the base host and the cookie, and isClippersHost picks the
 * path prefix and URL shape.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl

private const val PARAM_SOURCE = "SOTC"

internal class ResellUSModuleManager(
    private val context: Context,
    private val childFragmentManager: FragmentManager,
    private val orderDataList: List<OrderData>,
    private val configManager: ConfigManager,
    private val locale: String,
    private val eventId: String,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val eventSource: EventSource,
    private val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val forcedHostEvent: Boolean,
) {

    /**
     * Canada configs use the French web locale and all others use US, and the same value feeds
     * both getBaseHostUrl and getBaseCookie.
     */
    private val webLocale = if (configManager.isCanada) {
        WebLocaleType.FR
    } else {
        WebLocaleType.US
    }
    private val actionPath = "/sell"
    /**
     * Computed on first use, with the OTHERS prefix for Clippers host events and ORDERS otherwise.
     */
    private val basePath by lazy {
        getBaseHostUrl(
            context,
            if (isClippersHost()) WebActionPrefix.OTHERS else WebActionPrefix.ORDERS,
            webLocale
        )
    }
    /**
     * Appended only to non-Clippers URLs, and it carries the locale string as the language.
     */
    private val mobileParameters by lazy { "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=$locale" }

    operator fun invoke() {
        val orderFilter = filterByResaleElegible(orderDataList)
        if (forcedHostEvent) {
            // The order id comes from findEncondedOrderId, which yields an empty string when no
            // order matches.
            val url = "$basePath/order/${findEncondedOrderId()}/view$mobileParameters"

            launchWebView(getBaseCookie(webLocale), url)
        } else {
            if (orderFilter.isNotEmpty()) {
                // The dialog gets an ArrayList copy of the filtered orders, and the listener
                // attached after show routes the chosen order to processResellByOrderId.
                SelectOrdersDialogView.newInstance(context, ArrayList(orderFilter)).apply {
                    show(childFragmentManager, "SelectOrdersDialogView")
                }.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
                    override fun select(orderData: OrderData) {
                        processResellByOrderId(orderData)
                    }
                })
            } else {
                // For example, with base B, order id X and event E, the Clippers branch gives
                // "B/user/order/X/E/sell" with no mobile parameters. Other hosts open "B/orders"
                // with the parameters.
                val url = if (isClippersHost()) {
                    val encodeId = tickets.firstOrNull { !it.isVoidedOrder }?.mEncodedOrderId
                    "$basePath/user/order/$encodeId/$eventId$actionPath"
                } else {
                    "$basePath/orders$mobileParameters"
                }
                launchWebView(getBaseCookie(webLocale), url)
            }
        }
    }

    private fun processResellByOrderId(orderData: OrderData) {
        // Nothing is launched when the order or its encoded id is null.
        orderData.order?.encodedOrderId?.also {
            val baseOrderUrl = "/order/$it"
            // A non-Clippers host with id X gives "B/order/X/sell?f_app=true&…".
            val url = if (isClippersHost()) {
                "$basePath/user/order/$it/$eventId$actionPath"
            } else {
                "$basePath$baseOrderUrl$actionPath$mobileParameters"
            }
            val cookie = getBaseCookie(webLocale)

            launchWebView(cookie, url)
        }
    }

    private fun isClippersHost() = configManager.isClippers && eventSource == EventSource.HOST

    /**
     * The first argument carries the cookie from getBaseCookie, and the fixed source tag, event id
     * and source go along with it.
     */
    private fun launchWebView(baseUrl: String, url: String) {
        intentActivityResultLauncher.launch(
            TransferSellOrdersWebView.openWebWithCookie(
                context,
                baseUrl,
                url,
                PARAM_SOURCE,
                eventId,
                eventSource
            )
        )
    }

    /**
     * Walks the orders in list order and returns the encoded id of the first one with a ticket for
     * eventId. It returns "" when none match or when that order or its id is null.
     */
    private fun findEncondedOrderId(): String {
        orderDataList.forEach { orderData ->
            orderData.tickets.find { it.eventId == eventId }?.apply {
                return orderData?.order?.encodedOrderId ?: ""
            }
        }

        return ""
    }
}
