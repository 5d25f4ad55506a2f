/*
 * Runs an action only when TmxNetworkUtil reports a connection, otherwise shows a long offline
 * toast.
 */
package com.dranotix.tickets.common

import android.content.Context
import android.widget.Toast
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil

/** Runs the action when the device is online; offline, it says so instead. */
@JvmName("runIfDeviceConnected")
fun Context.isDeviceConnected(action: () -> Unit) {
    if (TmxNetworkUtil.isDeviceConnected()) {
        action()
    } else {
        Toast.makeText(this, R.string.tickets_tmx_error_view_offline_error_single_line, Toast.LENGTH_LONG).show()
    }
}

fun isDeviceConnected(context: Context, action: () -> Unit) = context.isDeviceConnected(action)
