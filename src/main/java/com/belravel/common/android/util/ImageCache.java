/*
 * Downloads images by URL with OkHttp on a two-thread pool and keeps the raw bytes in a
 * process-wide memory cache, decoding a new Bitmap on each request. retreiveImage answers from the
 * cache when it can; otherwise it fetches, stores and decodes on a worker thread. In both cases
 * the listener is called through the caller's handler, so it runs on that handler's thread.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Images fetched by URL on a background thread and kept in memory; the listener is told on the
 * caller's handler.
 */
public class ImageCache {
    /** Told when a requested image is in (bitmap null when it could not be had). */
    public interface ImageCacheListener {
        void onImageRetreived(String url, Bitmap bitmap, Object tag);
    }

    /**
     * Size is counted in bytes, so the cache holds up to 16 × 1024 × 1024 = 16,777,216 bytes of
     * encoded image data before dropping the least recently used entries.
     */
    private static final LruCache<String, byte[]> BYTES = new LruCache<String, byte[]>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static boolean containsImageForUrl(String url) {
        return url != null && BYTES.get(url) != null;
    }

    public static Bitmap cachedImageForUrl(String url) {
        byte[] data = cachedBytesForUrl(url);
        // Decodes on every call, so each caller gets its own Bitmap; bytes that are not an image
        // decode to null.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static byte[] cachedBytesForUrl(String url) {
        return url == null ? null : BYTES.get(url);
    }

    public static void retreiveImage(final Handler handler, final String url, final ImageCacheListener listener, final Object tag) {
        if (containsImageForUrl(url)) {
            // Even a cache hit is posted, so the listener always runs later on the handler's
            // thread, never inside this call.
            handler.post(() -> listener.onImageRetreived(url, cachedImageForUrl(url), tag));
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            // try-with-resources closes the response; a URL that OkHttp rejects throws a
            // RuntimeException, which is caught below.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                // Failed responses are not cached, so the next request for that URL fetches again.
                if (response.isSuccessful() && response.body() != null) {
                    byte[] data = response.body().bytes();
                    // Two requests for the same URL made before either finishes both download; the
                    // later put replaces the earlier bytes.
                    BYTES.put(url, data);
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            } catch (IOException | RuntimeException e) {
                DLog.v("ImageCache", "failed " + url + ": " + e);
            }
            final Bitmap result = bitmap;
            // The listener is told even on failure, with a null bitmap.
            handler.post(() -> listener.onImageRetreived(url, result, tag));
        });
    }
}
