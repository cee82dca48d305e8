/*
 * Positive-button handler of the call dialog built in PremiseDetailsTwoClickListener. It dismisses
 * the dialog, then opens the dialer filled with "tel:" plus activity.subtitle, which the click
 * listener sets just before it shows the dialog.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirming the call dialog opens the dialer with the sales number the dialog shows.
 */
class PremiseDetailsTwoCallListener implements DialogInterface.OnClickListener {
    final PremiseDetailsTwoClickListener listener;

    PremiseDetailsTwoCallListener(PremiseDetailsTwoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // ACTION_DIAL only fills in the number, and the user places the call.
        listener.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listener.activity.subtitle)));
    }
}
