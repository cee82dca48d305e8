/*
 * Uncaught-exception handler installed by IjiajiaApplication in non-debuggable builds. It logs the
 * crash and tries to save a crash report, then either ends the process itself or passes the
 * exception to the handler that was installed before it.
 */
package com.teltedor.ijiajia;

import android.content.Intent;

import com.teltedor.ijiajia.util.DebugLog;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    final IjiajiaApplication application;

    CrashHandler(IjiajiaApplication app) {
        this.application = app;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        DebugLog.print(
                "IjiajiaApplication", "程序崩溃");
        // The app ends itself when the report was saved, or when there is no earlier handler to
        // pass the exception to.
        if (application.saveCrashReport(ex)
                || application.defaultExceptionHandler == null) {
            application.sendBroadcast(new Intent("ijiajia.app.finish"));
            android.os.Process.killProcess(android.os.Process.myPid());
            throw new RuntimeException("程序报错");
        } else {
            application.defaultExceptionHandler.uncaughtException(thread, ex);
        }
    }
}
