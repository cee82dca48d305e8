/*
 * Stand-in for the Baidu map SDK's initializer (a renderer that can't be had here): the map
 * stand-ins need no set-up, so initialize only keeps the context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
