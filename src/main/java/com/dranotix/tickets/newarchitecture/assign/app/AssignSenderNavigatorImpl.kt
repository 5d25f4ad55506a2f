/*
 * Carries out the sender screen's navigation: closing the activity, opening the FAQ page in
 * another app, or returning an event to the host SDK's tickets screen.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator

/** Leaves the assign sheet for the tickets screens of the SDK that hosts it. */
class AssignSenderNavigatorImpl(private val activity: ComponentActivity, private val eventId: String) : AssignSenderNavigator {
    override fun toMyTicketsScreen() = activity.finish()

    override fun toFaqs() {
        // Without a bridge or a URL the call does nothing.
        val url = AssignInjector.getPSDKBridge()?.assignFlowLearnMoreURL ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // startActivity runs only when some app resolves the intent, since with none it would
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    override fun toTransferFlow() = toManageTickets(eventId)

    override fun toManageTickets(eventId: String) {
        // The activity finishes before the bridge opens the event's tickets screen; with no
        // bridge, only the finish happens.
        activity.finish()
        AssignInjector.getPSDKBridge()?.openTicketsScreenByEvent(eventId)
    }
}
