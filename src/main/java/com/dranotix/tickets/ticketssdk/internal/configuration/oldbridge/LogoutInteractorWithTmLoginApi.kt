/*
 * Forwards logout to the TMLoginApi it was built with.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.tickets.login.TMLoginApi

class LogoutInteractorWithTmLoginApi(private val tmLoginApi: TMLoginApi) {
    fun logout() {
        tmLoginApi.logout()
    }
}
