package com.teltedor.ijiajia.activity;

import android.view.View;

class BaiduPoiClickListener implements View.OnClickListener {

    final BaiduPoiActivity activity;

    BaiduPoiClickListener(BaiduPoiActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click only calls bringToFront on the activity.
     */
    @Override
    public void onClick(View v) {
        activity.bringToFront();
    }
}
