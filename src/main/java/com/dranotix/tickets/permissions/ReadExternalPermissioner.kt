/*
 * Wraps a runtime request for read access to images, choosing the permission by the Android
 * version the device runs.
 */
package com.dranotix.tickets.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Asks for the images the barcode screen watches for screenshots of a ticket. Register it before the activity starts. */
class ReadExternalPermissioner(private val activity: ComponentActivity) {
    private val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * The launcher is registered in the constructor because registerForActivityResult must be
     * called before the activity starts. The result is ignored, so callers read isGranted again.
     */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    val isGranted: Boolean
        get() = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun launchReadPermission() {
        // No prompt is shown when the permission is already granted.
        if (!isGranted) launcher.launch(permission)
    }
}
