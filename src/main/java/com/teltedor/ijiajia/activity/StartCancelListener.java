/*
 * When the dialog it is set on is cancelled, logs "cancel." under the StartActivity tag and calls
 * StartActivity.openMain to move on.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;

import com.teltedor.ijiajia.util.DebugLog;

class StartCancelListener implements DialogInterface.OnCancelListener {

    final StartActivity activity;

    StartCancelListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DebugLog.print("StartActivity", "cancel.");
        activity.openMain();
    }
}
