/*
 * Asks the system media scanner to index one file so that media apps can list it.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Tells the media store about a saved file so that galleries show it.
 */
public class MediaFileScanner {
    private final Context context;
    private final File file;

    public MediaFileScanner(Context context, File file) {
        // The application context keeps the scanner from holding on to an activity.
        this.context = context.getApplicationContext();
        this.file = file;
    }

    public void scanFile() {
        // No MIME type is given, so the scanner goes by the file's extension; no completion
        // callback is used.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
