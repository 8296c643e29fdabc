/*
 * Lazily creates one shared BitmapLruCache on the first getInstance call and returns that same
 * object afterwards, so every caller puts and reads thumbnails in one cache.
 */
package com.oblatix.photos.albulm.activities.utilsvideo.utilsvideothumbnail;

import com.oblatix.photos.albulm.cache.BitmapLruCache;

/**
 * One memory cache of video thumbnails for the whole app, keyed by the video path.
 */
public class ThumbnailCache extends BitmapLruCache {

    private static ThumbnailCache instance;

    public static ThumbnailCache getInstance() {
        if (instance == null)
            instance = new ThumbnailCache();
        return instance;
    }
}
