/*
 * Stand-in for the Baidu map SDK's Polyline (a renderer that can't be had here): the app only
 * names it in its click listener.
 */
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
}
