/*
 * Looks up application and package info for an app, using the flags-object API on Android 13
 * (TIRAMISU) and later, and returns null instead of throwing when the package is not found.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

internal inline fun Application.getApplicationInfoOrNull(flags: Int): ApplicationInfo? {
    return try {
        // From API 33 the int flags are widened to Long and wrapped in ApplicationInfoFlags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(flags.toLong()),
            )
        } else {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
internal inline fun PackageManager.getPackageInfoOrNull(packageName: String, flags: Int): PackageInfo? {
    return try {
        // On API 33 and above the flags go through PackageInfoFlags; below that, the int overload
        // takes them directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags.toLong()),
            )
        } else {
            getPackageInfo(packageName, flags)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
