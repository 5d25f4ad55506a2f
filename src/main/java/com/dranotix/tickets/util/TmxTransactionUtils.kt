/*
 * Decides whether native ticket transfer or posting applies to an event, using the current market
 * flags and the event source. SportXR events are always excluded.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager

fun ConfigManager.isNativeTransferEnabledInCurrentMarketPlace(eventInfo: TmxEventListModel.EventInfo) : Boolean {
    return if (eventInfo.isSportXREvent) {
        false
    } else{
        // && binds tighter than ||, so New Zealand needs an ARCHTICS source. For example, a US
        // event from any source returns true.
        return isUS || isCanada ||
            isAustralia ||
            isNewZealand && eventInfo.mSource == EventSource.ARCHTICS
    }
}

fun ConfigManager.isNativePostingEnabledInCurrentMarketPlace(eventInfo: TmxEventListModel.EventInfo) : Boolean {
    return if (eventInfo.isSportXREvent) {
        false
    } else{
        return eventInfo.mSource == EventSource.ARCHTICS && (isUS || isCanada)
    }
}
