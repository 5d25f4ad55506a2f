/*
 * Builds a ModuleBase card that shows a SeatGeek header image and a sell button. The click handler
 * runs only when isDeviceConnected invokes its callback. It then builds the sell URL, adding the
 * event id when one is present, and opens it. When cookieData is given the URL opens through
 * CookieResolver with that host and cookie name, and otherwise it opens as a plain web view
 * intent.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.TmxWebUriHelper

internal class SeatGeekModule(
    private val context: Context,
    private val eventId: String?,
    private val cookieData: CookieData? = null,
    private val eventSource: EventSource?,
) {
    fun build(): ModuleBase {
        val module = ModuleBase(context)

        // The header fills the width, wraps its height and is center cropped.
        module.setHeader(ImageView(module.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.seatgeek)
        })
        module.setLeftButtonText(module.context.getString(R.string.tickets_sell_with_seatgeek))
        // The URL and opener action are built on each click, not when the module is built.
        module.setLeftClickListener {
            module.context.isDeviceConnected {
                openWeb(makeUrl()).invoke()
            }
        }

        return module
    }

    private fun makeUrl(): String = StringBuilder("https://seatgeek.com/sell").apply {
        if (!eventId.isNullOrBlank()) append("?event=$eventId")
    }.run { toString() }

    /**
     * Returns a deferred action, and the return inside run exits openWeb, so the cookie path wins
     * whenever cookieData is non-null.
     */
    private fun openWeb(url: String): () -> Any {
        cookieData?.run {
            return { CookieResolver().openWebWithCookie(context, host, url, cookieName, eventSource) }
        }

        return { context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url)) }
    }

    data class CookieData(
        val host: String,
        val cookieName: String
    )
}
