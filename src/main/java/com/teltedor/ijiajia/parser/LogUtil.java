/*
 * Thin wrappers over android.util.Log at debug, info and warn levels, all controlled by the one
 * enabled flag. An empty or null tag becomes "AJiaJia" and a null message becomes "msg is NULL",
 * so callers may pass either without checking.
 */
package com.teltedor.ijiajia.parser;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtil {
    /**
     * Nothing in this class changes the flag, so logging stays on.
     */
    private static boolean enabled = true;
    private static String nullMessage = "msg is NULL";

    public static void debug(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = "AJiaJia";
            }
            if (msg == null) {
                msg = nullMessage;
            }
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = "AJiaJia";
            }
            if (msg == null) {
                msg = nullMessage;
            }
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = "AJiaJia";
            }
            if (msg == null) {
                msg = nullMessage;
            }
            Log.w(tag, msg);
        }
    }
}
