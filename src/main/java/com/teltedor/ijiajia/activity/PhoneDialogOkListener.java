/*
 * OK button listener for the booking success dialog shown by PhoneOrderResponseListener; tapping
 * it only dismisses the dialog, whatever button index arrives.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;

class PhoneDialogOkListener implements DialogInterface.OnClickListener {
    final PhoneOrderResponseListener parent;

    PhoneDialogOkListener(PhoneOrderResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
