/*
 * Serves as Volley's in-memory image cache, keyed by URL, on top of Android's LruCache, with sizes
 * counted in kilobytes.
 */
package com.oblatix.photos.albulm.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache() {
        this(defaultCacheSize());
    }

    public BitmapLruCache(int size) {
        super(size);
    }

    /**
     * @return 1/8th of the available memory for this memory cache.
     */
    public static int defaultCacheSize() {
        // maxMemory is in bytes, so the limit is in kilobytes; a 256 MB heap gives 262144 / 8 =
        // 32768.
        return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

    @Override
    protected int sizeOf(String url, Bitmap bitmap) {
        // Also in kilobytes so it is comparable with the limit; integer division makes a bitmap
        // under 1 KB count as 0.
        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
    }

}
