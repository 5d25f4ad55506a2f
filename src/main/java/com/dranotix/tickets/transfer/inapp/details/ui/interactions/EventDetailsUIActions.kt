/*
 * States the details screen asks its host to show: loading, normal or error.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

interface EventDetailsUIActions {
    fun showLoading()
    fun showNormalState()
    fun showError(errorMsg: String)
}
