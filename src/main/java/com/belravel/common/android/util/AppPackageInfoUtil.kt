/*
 * Reads this app's own package info to tell whether its manifest lists a given permission.
 */
package com.belravel.common.android.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * What the app's own package declares.
 */
object AppPackageInfoUtil {
    /** True when the manifest asks for the permission. */
    @JvmStatic
    fun hasRequestedPermission(context: Context, permission: String): Boolean {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // A manifest that requests no permissions leaves the array null, and the == true check
        // turns that into false.
        return info.requestedPermissions?.contains(permission) == true
    }
}
