/*
 * Host SDK side of the assign feature, set through AssignInjector.initPSDKBridge; its Retrofit
 * backs the sender's network service, and a null learn-more URL makes the FAQ navigation do
 * nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

import retrofit2.Retrofit

/** What the assign screens need from the tickets SDK that hosts them. */
interface PSDKBridge {
    fun getStringResource(stringResource: Int, vararg formatArgs: Any): String
    fun getCurrentUser(): CurrentUser
    fun getRetrofit(): Retrofit
    fun openTicketsScreenByEvent(eventId: String)
    fun getEventDetailsDescription(tmEventDetails: Any?): String
    val assignFlowEnabled: Boolean
    val brandingColor: Int
    val assignFlowLearnMoreURL: String?
}
