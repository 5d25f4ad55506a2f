/*
 * Builds a seat upgrades card and chooses which orders it applies to. build inflates the header
 * layout, applies the optional image and title overrides, and sets a left button. The button's
 * click receives the selected order and, through isDeviceConnected, starts the upgrade page intent
 * from EDPWebPageSettings. filterOrders keeps only orders with at least one ticket eligible for
 * upgrade.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected

class HostSeatUpgradesModule(
    private val context: Context,
    private val webPageSettings: EDPWebPageSettings,
    private val imageOverride: ModuleBase.ImageOverride? = null,
    private val textOverride: ModuleBase.TextOverride? = null,
    private val eventId: String,
    private val orderId: String,

    ) : TicketsSDKModule {

    fun build(): ModuleBase {


        val base = ModuleBase(context)
        // The returned header view is needed to find the image and title that the overrides
        // change.
        var headerView = base.setHeader(R.layout.tickets_host_seat_upgrades_module_header)

        imageOverride?.let { imageOverride ->
            val seatUpgradeImage: ImageView =
                headerView.requireViewById(R.id.iv_tickets_seat_upgrade)
            imageOverride.override(seatUpgradeImage)
        }

        textOverride?.let { textOverride ->
            val title: TextView = headerView.requireViewById(R.id.tickets_module_title)
            textOverride.override(title)
        }

        base.setLeftButtonText(base.context.getString(R.string.tickets_seat_upgrades_button))

        // IDs from the selected order win over the constructor IDs; a null or empty value falls
        // back, e.g. an order without encodedOrderIdentifier uses orderId.
        base.setLeftClickListenerWithOrderSelector {extraData ->
            val selectedOrderEventId =
                extraData.order?.eventId
            val selectedOrderOrderId =
                extraData.order?.orderInfo?.encodedOrderIdentifier

            isDeviceConnected(base.context) {
                base.context.startActivity(
                    webPageSettings.openWebWithCookie(
                        selectedOrderEventId.let{
                            if(it.isNullOrEmpty()){
                                eventId
                            } else
                                it
                        },
                        selectedOrderOrderId.let {
                            if(it.isNullOrEmpty()){
                                orderId
                            } else
                                it
                        },
                        base.resources.getString(R.string.tickets_seat_upgrades_title)
                    )
                )

            }

        }
        return base
    }

    fun filterOrders(orders: List<OrderData>): List<OrderData>{
        // An order with no tickets is dropped, because any is false on an empty list; an empty
        // input gives an empty list.
        return orders.filter { order ->
            order.tickets.any { ticket ->
                ticket.isOrderEligibleForUpgrade()
            }
        }
    }

}
