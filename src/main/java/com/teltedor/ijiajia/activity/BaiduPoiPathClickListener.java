/*
 * Forwards a click to the owning activity and ignores the view, so one instance can be set on
 * several views.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

class BaiduPoiPathClickListener implements View.OnClickListener {

    final BaiduPoiActivity activity;

    BaiduPoiPathClickListener(BaiduPoiActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click opens the choice of map app.
     */
    @Override
    public void onClick(View v) {
        activity.showThirdMapPopup();
    }
}
