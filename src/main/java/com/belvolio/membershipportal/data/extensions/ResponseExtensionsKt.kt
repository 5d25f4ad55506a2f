/*
 * Throws DataException unless the monitor reports an Active state with connected set, so callers
 * can check the link before making a request.
 */
package com.belvolio.membershipportal.data.extensions

import com.belvolio.membershipportal.data.exceptions.DataException
import com.belvolio.membershipportal.data.network.ConnectivityMonitor
import com.belvolio.membershipportal.data.network.ConnectivityMonitor.ConnectivityState.Active
import com.belvolio.membershipportal.data.network.ConnectivityMonitor.ConnectivityState.Disconnected

fun ConnectivityMonitor.ensureSuccess(){
    // Active with connected false throws the same exception as Disconnected. Any other state
    // returns normally.
    when(val state = currentState()){
        is Active -> {
            if(!state.connected)
                throw DataException()
        }
        is Disconnected -> {
            throw DataException()
        }
    }
}
