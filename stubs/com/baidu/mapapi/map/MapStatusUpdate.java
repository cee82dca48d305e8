/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (a renderer that can't be had here): a camera
 * change, either to a status or to fit a box.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final MapStatus status;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }
}
