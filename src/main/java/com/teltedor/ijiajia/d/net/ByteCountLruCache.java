/*
 * Sizes each cached bitmap in whole kilobytes, so entries use the same unit as LruImageCache's
 * budget.
 */
package com.teltedor.ijiajia.d.net;

import android.graphics.Bitmap;
import android.util.LruCache;

class ByteCountLruCache extends LruCache<String, Bitmap> {

    final LruImageCache owner;

    ByteCountLruCache(LruImageCache lruImageCache,
            int maxSize) {
        super(maxSize);
        owner = lruImageCache;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }

    protected int sizeOfBitmap(String key, Bitmap value) {
        int size = 0;
        if (value != null && !value.isRecycled()) {
            // Integer division: a 200 by 200 ARGB_8888 bitmap of 160000 bytes counts as 156; null
            // or recycled entries count as 0.
            size = value.getByteCount() / 1024;
        }
        return size;
    }
}
