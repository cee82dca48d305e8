/*
 * Provides one process-wide bitmap cache, created lazily by getInstance, which implements Volley's
 * ImageLoader.ImageCache and is also used by AsyncImageLoader. Entries live in a ByteCountLruCache
 * capped at one eighth of the heap limit, and the least recently used bitmaps are evicted first.
 */
package com.teltedor.ijiajia.d.net;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class LruImageCache implements ImageLoader.ImageCache {
    private static LruImageCache instance;

    private LruCache<String, Bitmap> lruCache;

    public static LruImageCache getInstance() {
        if (instance == null) {
            synchronized (LruImageCache.class) {
                if (instance == null) {
                    instance = new LruImageCache();
                }
            }
        }
        return instance;
    }

    private LruImageCache() {
        if (lruCache == null) {
            // Gives the heap limit in KB to match sizeOf; for example, 262144 KB (256 MB) gives a
            // 32768 KB cache.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024); // KB
            int cacheSize = maxMemory / 8;
            lruCache = new ByteCountLruCache(this, cacheSize);
        }
    }

    @Override
    public Bitmap getBitmap(String key) {
        Bitmap bitmap = null;
        if (lruCache != null && !TextUtils.isEmpty(key)) {
            bitmap = lruCache.get(key);
        } else {
            Log.i("LruImageCache", "getBitmap, params is error.");
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        // Empty keys and null or recycled bitmaps are logged and not stored.
        if (lruCache != null && !TextUtils.isEmpty(key) && bitmap != null && !bitmap.isRecycled()) {
            lruCache.put(key, bitmap);
        } else {
            Log.i("LruImageCache", "putBitmap, params is error.");
        }
    }
}
