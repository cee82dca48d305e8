/*
 * Forwards a view click to a dialog listener, passing the dialog and which = 0. The dialog itself
 * is not dismissed here; the listener or the caller has to close it.
 */
package com.teltedor.ijiajia.parser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final Dialog dialog;

    DismissOnClickListener(DialogInterface.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(dialog, 0);
    }
}
