/*
 * Closes the clicked dialog, then finishes the activity reached through the submit response
 * listener and that listener's own parent, the click listener that sent the request.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

    final MeasureSubmitResponseListener parent;

    FinishDialogListener(MeasureSubmitResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.parent.activity.finish();
    }
}
