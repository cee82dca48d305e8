/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (a renderer that can't be had here): a marker
 * icon, kept as the picture drawn from a view or as a drawable resource id.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
