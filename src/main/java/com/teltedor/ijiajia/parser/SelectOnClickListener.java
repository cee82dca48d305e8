/*
 * Click handler for the cancel button of the call dialog. It moves the selection onto its own view
 * and reports a cancel to the listener. It calls onCancel directly rather than cancelling the
 * dialog, so the dialog stays open until the listener or caller closes it.
 */
package com.teltedor.ijiajia.parser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

final class SelectOnClickListener implements View.OnClickListener {
    final TextView selectedView;
    final TextView otherView;
    final DialogInterface.OnCancelListener cancelListener;
    final Dialog dialog;

    SelectOnClickListener(TextView selectedView, TextView otherView,
                          DialogInterface.OnCancelListener cancelListener, Dialog dialog) {
        this.selectedView = selectedView;
        this.otherView = otherView;
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        selectedView.setSelected(true);
        otherView.setSelected(false);
        cancelListener.onCancel(dialog);
    }
}
