/*
 * Carries out the details screen's navigation requests using the hosting activity, an optional
 * navigation controller and a callback that opens the events screen for an event id. It can leave
 * the screen, jump to the events screen or open an outside web page.
 */
package com.dranotix.tickets.newarchitecture.assign.core.navigation

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator

class AssignDetailsNavigatorImpl(
    private val activity: ComponentActivity,
    private val navController: NavHostController?,
    private val jumpToEventsScreen: (eventId: String) -> Unit,
) : AssignDetailsNavigator {
    /**
     * Pops the navigation back stack first. The activity is finished when there is no controller,
     * or when popping fails because nothing is left to pop.
     */
    override fun close() {
        navController?.let {
            if (!navController.popBackStack()) {
                activity.finish()
            }
        } ?: activity.finish()
    }

    /**
     * The activity is finished before the callback runs, so the events screen replaces this one.
     */
    override fun toMyTicketsScreen(eventId: String) {
        activity.finish()
        jumpToEventsScreen(eventId)
    }

    override fun goToLearnMore(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        activity.apply {
            // If no installed app can handle the view intent, nothing happens, and startActivity
            // is never given an intent it cannot resolve.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }
}
