package com.teltedor.ijiajia.activity;

import android.view.View;

class PanoDetailClickListener implements View.OnClickListener {

    final PanoDetailActivity activity;

    PanoDetailClickListener(PanoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click on the attached view opens the share popup.
     */
    @Override
    public void onClick(View v) {
        activity.showSharePopup();
    }
}
