/*
 * Bundles the view whose bounds decide visibility, the set of module views already reported, and
 * the analytics handler, together with the states a visibility tracker moves through.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate

/** The event page's scrolling module list, the modules already reported as seen, and where reports go. */
class ModuleAnalytics(
    val scrollView: View,
    val map: MutableSet<View> = mutableSetOf(),
    val analytics: UserAnalyticsDelegate.Handler = UserAnalyticsDelegate.handler,
)

/** What the module list's visibility tracking asks for next. */
sealed class ModuleVisibilityState {
    object Idle : ModuleVisibilityState()
    data class InitScrollBounds(val rect: Rect) : ModuleVisibilityState()
    /**
     * The seen collection is a Set, so registering the same view twice has no further effect and
     * keeps it from being reported again.
     */
    data class RegisterViewAsAlreadyViewed(val view: View) : ModuleVisibilityState()
    object ReportModulesShown : ModuleVisibilityState()
    data class ReportSpecificModuleViewed(val index: Int) : ModuleVisibilityState()
}
