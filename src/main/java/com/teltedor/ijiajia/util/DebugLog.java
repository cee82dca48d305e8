package com.teltedor.ijiajia.util;

import android.text.TextUtils;
import android.util.Log;

import com.teltedor.ijiajia.model.AppConfig;

public class DebugLog {
    /**
     * Does nothing unless AppConfig.debugMode is set. Then it logs the caller's file and line and the
     * message as two info entries under tag.
     */
    public static void print(String tag, String msg) {
        if (AppConfig.debugMode) {
            // An empty tag or msg is logged once under "Log", without the caller's position.
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
                Log.i("Log", "tag=" + tag + ",msg=" + msg);
                return;
            }
            StackTraceElement element = findCallerElement();
            Log.i(tag, "(" + element.getFileName() + ":" + element.getLineNumber() + ")");
            Log.i(tag, msg);
        }
    }

    // First stack frame after the frames of this class, i.e. the caller of print()
    private static StackTraceElement findCallerElement() {
        boolean found = false;
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            boolean match = element.getClassName().equals(DebugLog.class.getName());
            if (found && !match) {
                return element;
            }
            // found records that this frame is in DebugLog, so the stack-walking frames ahead of
            // them are passed over.
            found = match;
        }
        return null;
    }
}
