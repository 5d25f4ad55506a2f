/*
 * Opens the login page in a custom tab and reports which installed browsers could serve one.
 * getInstalledWebBrowserAppTypes finds every activity that can view a web URL. It then keeps only
 * those whose package also exposes the custom tabs service, so a caller can choose a package for
 * showLogin.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService

internal class ChromeCustomTabsClient {
    /**
     * The tab is pinned to the given package; a package from the custom tab browsers found below
     * is expected.
     */
    fun showLogin(activity: Activity, url: String, browserPackageName: String) {
        CustomTabsIntent.Builder().build()
            .apply { intent.setPackage(browserPackageName) }
            .launchUrl(activity, Uri.parse(url))
    }

    /**
     * The browsers that can open a web page, and which of them serve custom tabs.
     */
    fun getInstalledWebBrowserAppTypes(context: Context): WebBrowserAppTypes {
        val packageManager = context.packageManager
        val browsers = packageManager.queryIntentActivities(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://")), 0
        )
        if (browsers.isEmpty()) return WebBrowserAppTypes.NoWebBrowserAppsAvailable
        val customTabBrowsers = browsers.filter {
            // Checked per browser package, so a browser that opens web pages but lacks the service
            // is filtered out.
            packageManager.resolveService(
                Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(it.activityInfo.packageName), 0
            ) != null
        }
        return if (customTabBrowsers.isEmpty()) WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
        else WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(customTabBrowsers)
    }
}
