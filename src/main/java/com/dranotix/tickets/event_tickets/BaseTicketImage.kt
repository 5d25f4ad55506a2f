/*
 * Base layout for ticket images. Subclasses provide a layout containing the views looked up here
 * by id. Each lookup is nullable, so a layout without one of those views just skips that step.
 * showEventDetails fills the title and description bars and marks streaming events with a
 * live-stream icon. showOverlayForState reveals the state overlay and picks its icon from a
 * ThirdPartyOrderState.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.tickets.R

internal abstract class BaseTicketImage  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    fun showEventDetails(eventName: String?, description: String?, streamingEvent: Boolean?) {
        val titleBar: TextView? = findViewById(R.id.tickets_view_title_bar)
        val descriptionBar: TextView? = findViewById(R.id.tickets_view_description_bar)

        titleBar?.text = eventName
        descriptionBar?.text = description

        // Null and false are treated alike, and the compound drawables are only ever set here,
        // never cleared.
        if (streamingEvent == true) {
            // The icon goes in the end (right) slot; 0 in the other slots means no drawable there.
            titleBar?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickets_icon_live_stream, 0)
        }
    }

    fun showOverlayForState(thirdPartyOrderState: TmxSingleTicketPresenter.ThirdPartyOrderState?) {
        // A null state leaves the overlay exactly as it is; it is not hidden.
        if (thirdPartyOrderState != null) {
            val stateImageRes = getImageForOverlayState(thirdPartyOrderState)
            findViewById<FrameLayout?>(R.id.tickets_fl_ticket_state_overlay)?.visibility = View.VISIBLE
            val stateImage: ImageView? = findViewById(R.id.tickets_iv_ticket_state)

            stateImage?.setImageResource(stateImageRes)
            stateImage?.visibility = View.VISIBLE
        }
    }

    /**
     * The when is exhaustive over the enum, so adding a ThirdPartyOrderState constant stops
     * compilation until it is mapped to a drawable.
     */
    private fun getImageForOverlayState(thirdPartyOrderState: TmxSingleTicketPresenter.ThirdPartyOrderState) =
        when (thirdPartyOrderState) {
            TmxSingleTicketPresenter.ThirdPartyOrderState.POSTED ->
                R.drawable.tickets_posted_icon_circle
            TmxSingleTicketPresenter.ThirdPartyOrderState.SENT ->
                R.drawable.tickets_send_icon_circle
            TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED ->
                R.drawable.tickets_sent_icon_circle
            TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION ->
                R.drawable.tickets_broken_third_party_ticket_state
            TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_DELAYED ->
                R.drawable.tickets_broken_third_party_delayed
            TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_CONFIRMED ->
                R.drawable.tickets_icon_confirmed_ticket
            TmxSingleTicketPresenter.ThirdPartyOrderState.ERROR ->
                R.drawable.tickets_icon_voided_ticket
        }
}
