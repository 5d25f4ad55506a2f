package com.belravel.common.android.util;

/**
 * The image cache used for thumbnails.
 */
public class ThumbnailCache extends ImageCache {
}
