/*
 * Positive-button handler of the call dialog opened from HouseTypeDetailsTwoClickListener. It
 * closes the dialog, then fires an ACTION_DIAL intent built from "tel:" plus
 * parent.activity.shareUrl.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirming the call dialog opens the dialer with the order number the dialog shows.
 */
class PhoneDialogCallListener implements DialogInterface.OnClickListener {
    final HouseTypeDetailsTwoClickListener parent;

    PhoneDialogCallListener(HouseTypeDetailsTwoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // ACTION_DIAL only fills in the dialer, and the user still places the call.
        parent.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + parent.activity.shareUrl)));
    }
}
