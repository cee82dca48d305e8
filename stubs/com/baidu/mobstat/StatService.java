/*
 * Stand-in for the Baidu mobstat SDK's StatService (a usage-statistics service that can't be had
 * here): nothing is counted, so every call does nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}

