/*
 * Registers one content observer on external images while permission allows, and checks each
 * changed image's display name.
 */
package com.dranotix.tickets.util

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.R
import com.dranotix.tickets.permissions.ReadExternalPermissioner

/** While the barcode screen shows, tells the member that a screenshot of a ticket won't get them in. */
class ScreenshotObserver(private val activity: AppCompatActivity, private val permissioner: ReadExternalPermissioner) {
    /**
     * The main-looper handler runs onChange on the main thread, where the toast is shown.
     */
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri != null && isScreenshot(uri)) TmxToast.showLong(activity, R.string.tickets_screenshot_warning)
        }
    }

    private fun isScreenshot(uri: Uri) = runCatching {
        activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)?.use {
            // Any display name containing "screenshot", in any case, counts; query failures or a
            // null name yield false through runCatching.
            it.moveToFirst() && it.getString(0).contains("screenshot", true)
        }
    }.getOrNull() == true

    fun startListeningForScreenshots() {
        if (permissioner.isGranted)
            // Descendant URIs are observed too, so single image entries trigger onChange.
            activity.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stopListeningForScreenshots() = activity.contentResolver.unregisterContentObserver(observer)
}
