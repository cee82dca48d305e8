package com.teltedor.ijiajia.activity;

import android.view.View;

class MessageDetailClickListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    MessageDetailClickListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click on the attached view opens the share popup, whatever its id.
     */
    @Override
    public void onClick(View v) {
        activity.showSharePopup();
    }
}
