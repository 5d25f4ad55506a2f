/*
 * A self-inflating module view: a card holding one replaceable header, with a single button below
 * it. Callers set the header from a view or a layout, then set the button text and a click action.
 * The order-aware action reads the orders property at tap time, so it can be set before or after
 * the orders. With two or more orders, a tap first shows SelectOrdersDialogView on the hosting
 * activity and runs the action only after an order is picked.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate

/** One module of the event page: a header in a card and a button below it. */
class ModuleBase(context: Context) : LinearLayout(context) {

    fun interface ImageOverride {
        fun override(imageView: ImageView)
    }

    fun interface TextOverride {
        fun override(textView: TextView)
    }

    /** The order a module's button acts on. */
    data class SelectedOrder(val eventId: String?, val orderInfo: TicketsModuleDelegate.OrderInfo?)

    data class ExtraData(val order: SelectedOrder?)

    /**
     * Both views are looked up once in init; requireViewById throws if the layout lacks either id.
     */
    private val header: CardView
    val firstButton: Button

    /** The orders the button may act on; with several, a tap asks which one first. */
    var orders: List<OrderData> = emptyList()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.tickets_module_base, this, true)
        header = requireViewById(R.id.tickets_module_header)
        firstButton = requireViewById(R.id.tickets_module_first_button)
    }

    fun setHeader(view: View) {
        // Clearing first keeps the card to a single header when this is called again.
        header.removeAllViews()
        header.addView(view)
        header.visibility = View.VISIBLE
    }

    /**
     * Inflates with the card as parent so layout params apply, but does not attach the view, since
     * setHeader attaches it. Returns the view so callers can fill it in.
     */
    fun setHeader(@LayoutRes layout: Int): View =
        LayoutInflater.from(context).inflate(layout, header, false).also { setHeader(it) }

    fun setLeftButtonText(text: String) {
        firstButton.text = text
        firstButton.visibility = View.VISIBLE
    }

    fun setLeftClickListener(listener: () -> Unit) = firstButton.setOnClickListener { listener() }

    fun setLeftClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) = firstButton.setOnClickListener {
        // With no orders the action gets ExtraData with a null order; a single order is passed
        // straight through without asking.
        if (orders.size < 2) {
            listener(ExtraData(orders.firstOrNull()?.toSelectedOrder()))
        } else {
            SelectOrdersDialogView.newInstance(context, ArrayList(orders)).apply {
                // The context is cast to FragmentActivity, so this view must be hosted in one for
                // the dialog to show.
                show((context as FragmentActivity).supportFragmentManager, "SelectOrdersDialogView")
            }.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
                override fun select(orderData: OrderData) = listener(ExtraData(orderData.toSelectedOrder()))
            })
        }
    }

    /**
     * The event id comes from the order's first ticket, so an order with no tickets gives a null
     * id.
     */
    private fun OrderData.toSelectedOrder() = SelectedOrder(tickets.firstOrNull()?.mEventId, toOrderInfo())
}
