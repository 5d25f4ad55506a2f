package com.dranotix.tickets.event_tickets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.R

/** The orders whose tickets can still be listed for sale. */
internal fun filterByResaleElegible(orders: List<OrderData>): List<OrderData> =
    orders.filter { order -> order.tickets.any { it.mPostingStatus.equals("AVAILABLE", true) && !it.isVoidedOrder } }

/** Asks which of the event's orders to act on, in a dialog of the fragment manager it is shown with. */
class SelectOrdersDialogView private constructor(orders: ArrayList<OrderData>) {

    interface OrderSelectorListener {
        fun select(orderData: OrderData)
    }

    private val dialog = OrdersDialog().apply { arguments = bundleOf(ORDERS to orders) }

    fun show(fragmentManager: FragmentManager, tag: String) = dialog.show(fragmentManager, tag)

    fun setListener(listener: OrderSelectorListener?) {
        dialog.listener = listener
    }

    /** One the system recreates (rotation, process restart) has lost its caller's listener and closes. */
    class OrdersDialog : DialogFragment() {
        internal var listener: OrderSelectorListener? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            if (listener == null) dismissAllowingStateLoss()
            val orders = requireArguments().getParcelableArrayList<OrderData>(ORDERS).orEmpty()
            val labels = orders.map { getString(R.string.tickets_select_order_item, it.order?.displayOrderId, it.tickets.size) }
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.tickets_select_order_title)
                .setItems(labels.toTypedArray()) { _, which -> listener?.select(orders[which]) }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }

    companion object {
        private const val ORDERS = "orders"

        fun newInstance(context: Context, orders: ArrayList<OrderData>) = SelectOrdersDialogView(orders)
    }
}
