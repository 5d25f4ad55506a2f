/*
 * A horizontal row in which the label takes the leftover width and the amount sits at its natural
 * width on the right. bind fills both views, and setTotalStyle makes them bold for the total line.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.text.NumberFormat
import java.util.Currency

/** One line of a ticket's price breakdown: the charge and its amount. */
class PriceBreakdownItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val label = TextView(context)
    private val amount = TextView(context)

    init {
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(amount)
    }

    fun bind(label: String?, currency: String?, amount: Double?) {
        this.label.text = label
        // A null amount clears the text; any other amount is formatted in the default locale's
        // currency style.
        this.amount.text = amount?.let {
            val format = NumberFormat.getCurrencyInstance()
            // Currency.getInstance throws for an unknown code, and runCatching then keeps the
            // locale's currency. For example, "USD" formats as dollars, while an invalid code
            // formats in the locale's currency.
            currency?.let { code -> runCatching { format.currency = Currency.getInstance(code) } }
            format.format(it)
        }
    }

    fun setTotalStyle() {
        label.setTypeface(label.typeface, Typeface.BOLD)
        amount.setTypeface(amount.typeface, Typeface.BOLD)
    }
}
