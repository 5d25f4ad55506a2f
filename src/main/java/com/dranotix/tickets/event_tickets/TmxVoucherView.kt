/*
 * Custom FrameLayout that inflates the voucher layout into itself and shows one voucher's title
 * and barcode.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dranotix.presence.EntryView
import com.dranotix.tickets.databinding.TicketsVoucherViewBinding

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that Java code and layout
 * inflation call.
 */
class TmxVoucherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TicketsVoucherViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding.ticketsVoucherTitle.text = title
    }

    /**
     * Passes the barcode to the layout's EntryView through a cast, which throws if that view is
     * another type.
     */
    fun setBarcode(barcode: String) {
        (binding.ticketsVoucherView as EntryView).setToken(barcode)
    }
}
