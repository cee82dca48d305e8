/*
 * Stand-in for the Baidu map SDK's Marker (a renderer that can't be had here): a point overlay
 * keeping what its MarkerOptions gave it.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    final String title;
    final BitmapDescriptor icon;
    private final int zIndex;
    private final Bundle extraInfo;

    Marker(LatLng position, String title, BitmapDescriptor icon, int zIndex, Bundle extraInfo) {
        this.position = position;
        this.title = title;
        this.icon = icon;
        this.zIndex = zIndex;
        this.extraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getZIndex() {
        return zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
