/*
 * Turns each ModuleVisibilityState from a flow into a bounds update, a seen-view record or an
 * analytics event, all through the shared ModuleAnalytics holder; Idle does nothing.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import kotlinx.coroutines.flow.FlowCollector

/** Helper class that collects [ModuleVisibilityState] states
 * and tracks analytics data for module visibilities. */
class ModuleVisibilityCollector(private val moduleAnalytics: ModuleAnalytics) :
    FlowCollector<ModuleVisibilityState> {
    override suspend fun emit(value: ModuleVisibilityState) {
        when (value) {
            ModuleVisibilityState.Idle -> {
            }
            is ModuleVisibilityState.InitScrollBounds -> {
                // Fills value.rect in place with the scroll view's hit rect, so whoever holds that
                // rect reads the updated bounds.
                moduleAnalytics.scrollView.getHitRect(value.rect)
            }
            is ModuleVisibilityState.RegisterViewAsAlreadyViewed -> {
                // Records the view in moduleAnalytics.map so it is kept as already viewed.
                moduleAnalytics.map.add(value.view)
            }
            ModuleVisibilityState.ReportModulesShown -> {
                moduleAnalytics.analytics.sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        "FIRST MODULE VIEWED"
                    )
                )
            }
            is ModuleVisibilityState.ReportSpecificModuleViewed -> {
                // The event text carries the index, e.g. index 3 gives "MODULE VIEWED:  3" with
                // two spaces.
                moduleAnalytics.analytics.sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        "MODULE VIEWED:  ${value.index}"
                    )
                )
            }
        }
    }
}
