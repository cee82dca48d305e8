/*
 * Cancel handler for the same call dialog. It runs when the dialog is cancelled, for example with
 * the back key, and only dismisses it.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;

/**
 * Cancelling the call dialog just closes it and changes no state.
 */
class PremiseDetailsTwoCancelListener implements DialogInterface.OnCancelListener {
    final PremiseDetailsTwoClickListener listener;

    PremiseDetailsTwoCancelListener(PremiseDetailsTwoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
