package com.belravel.memberships.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a URL in a Custom Tab with the given toolbar colours and the page title shown.
 */
public class CustomTabsChromBrowser {
  public static void startCustomTabsBrowser(String url, Context context,
        int toolbarColor, int secondaryToolbarColor) {
    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
    builder.setShowTitle(true); //Show modal page title on the toolbar
    builder.setToolbarColor(toolbarColor); //Set Toolbar theme color
    builder.setSecondaryToolbarColor(secondaryToolbarColor); //Toolbar theme color for the secondary toolbar

    CustomTabsIntent customTabsIntent = builder.build(); //Builds a custom tab intent
    // An empty or null url is ignored silently, after the intent has been built.
    if(!TextUtils.isEmpty(url)) {
      customTabsIntent.launchUrl(context, Uri.parse(url)); //Launch the custom tab browser
    }
  }
}
