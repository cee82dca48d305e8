/*
 * Stand-in for the Baidu map SDK's Overlay (a renderer that can't be had here): something drawn
 * on a BaiduMap, which it leaves on remove.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
