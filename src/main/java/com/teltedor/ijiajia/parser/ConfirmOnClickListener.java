/*
 * Click handler for the confirm button of the call dialog. It marks its own view selected and the
 * other one unselected, then calls the dialog listener with the dialog and which = 0. The dialog
 * is not dismissed here, so closing it is up to the listener or the caller.
 */
package com.teltedor.ijiajia.parser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

final class ConfirmOnClickListener implements View.OnClickListener {
    final TextView selectedView;
    final TextView otherView;
    final DialogInterface.OnClickListener listener;
    final Dialog dialog;

    ConfirmOnClickListener(TextView selectedView, TextView otherView,
                           DialogInterface.OnClickListener listener, Dialog dialog) {
        this.selectedView = selectedView;
        this.otherView = otherView;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        selectedView.setSelected(true);
        otherView.setSelected(false);
        listener.onClick(dialog, 0);
    }
}
