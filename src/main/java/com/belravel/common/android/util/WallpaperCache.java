package com.belravel.common.android.util;

/**
 * The image cache used for wallpapers (their bytes are saved as they came).
 */
public class WallpaperCache extends ImageCache {
}
