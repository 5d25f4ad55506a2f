/*
 * Keeps a connection to the device's Custom Tabs service while an activity is bound, and opens
 * URLs in a tab. bind must run first for a session to exist, and unbind releases what bind set up.
 */
package com.dranotix.tickets.newarchitecture.customtab

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabClient {
    private var client: CustomTabsClient? = null
    private var connection: CustomTabsServiceConnection? = null

    fun bind(activity: Activity) {
        // Without a browser that supports Custom Tabs there is nothing to bind, and client stays
        // null.
        val packageName = CustomTabsClient.getPackageName(activity, null) ?: return
        val serviceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, customTabsClient: CustomTabsClient) {
                // client is set only here, after bind has returned and the service has connected.
                // Warmup is requested at that moment.
                client = customTabsClient.apply { warmup(0) }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                client = null
            }
        }
        // The connection is stored only when binding succeeded, so unbind only unbinds a
        // connection that was bound.
        if (CustomTabsClient.bindCustomTabsService(activity, packageName, serviceConnection)) {
            connection = serviceConnection
        }
    }

    fun unbind(activity: Activity) {
        connection?.let { activity.unbindService(it) }
        connection = null
        client = null
    }

    fun openCustomTabWithUrl(activity: Activity, url: String) {
        // Before the service connects, or without one, the session is null and the tab opens with
        // no session.
        val session = client?.newSession(null)
        CustomTabsIntent.Builder(session).build().launchUrl(activity, Uri.parse(url))
    }
}
