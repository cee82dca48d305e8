/*
 * Button handler that calls cancel() rather than dismiss(), so the dialog's OnCancelListener, if
 * one is set, also runs.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;

class StartDialogCancelListener implements DialogInterface.OnClickListener {

    final StartActivity activity;

    StartDialogCancelListener(StartActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
