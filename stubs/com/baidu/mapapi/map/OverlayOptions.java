/*
 * Stand-in for the Baidu map SDK's OverlayOptions (a renderer that can't be had here): what
 * BaiduMap.addOverlay turns into an Overlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
