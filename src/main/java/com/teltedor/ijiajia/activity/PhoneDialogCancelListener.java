/*
 * Cancel listener for the phone booking dialog opened from HouseTypeDetailsTwoClickListener:
 * cancelling only dismisses the dialog.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;

class PhoneDialogCancelListener implements DialogInterface.OnCancelListener {
    final HouseTypeDetailsTwoClickListener parent;

    PhoneDialogCancelListener(HouseTypeDetailsTwoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
