/*
 * Button handler for the order-success dialog that PremiseCallResponseListener shows; pressing the
 * button only dismisses the dialog.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;

class PremiseCallConfirmListener implements DialogInterface.OnClickListener {
    final PremiseCallResponseListener listener;

    PremiseCallConfirmListener(PremiseCallResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
