/*
 * Checks whether the app currently holds the write-external-storage permission.
 */
package com.belravel.common.android.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app may write photos to shared storage.
 */
public class MediaPermissionUtil {
    private final Context context;

    public MediaPermissionUtil(Context context) {
        this.context = context;
    }

    public boolean checkPhotoFilePermissionGranted() {
        // Only reads the grant state and never asks the user, so a denied or never-requested
        // permission returns false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
