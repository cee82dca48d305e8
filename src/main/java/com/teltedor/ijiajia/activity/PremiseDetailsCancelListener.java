package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;

/**
 * Cancelling the call dialog just closes it and changes no state.
 */
class PremiseDetailsCancelListener implements DialogInterface.OnCancelListener {
    final PremiseDetailsClickListener listener;

    PremiseDetailsCancelListener(PremiseDetailsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
