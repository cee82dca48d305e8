/*
 * Button handler for a StartActivity dialog; pressing it calls sendLogReport on the activity,
 * whatever the button index.
 */
package com.teltedor.ijiajia.activity;

import android.content.DialogInterface;

class StartDialogConfirmListener implements DialogInterface.OnClickListener {

    final StartActivity activity;

    StartDialogConfirmListener(StartActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendLogReport();
    }
}
