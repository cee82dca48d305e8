/*
 * Routes taps in the third-map popup to the activity's locationPresenter: the Baidu row calls
 * navigateBaidu and the Gaode row calls navigateAmap. The popup is closed afterwards in every
 * case.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.R;

class BaiduPoiThirdMapClickListener implements View.OnClickListener {
    final BaiduPoiActivity activity;

    BaiduPoiThirdMapClickListener(BaiduPoiActivity activity) {
        this.activity = activity;
    }

    /**
     * The third-map popup is dismissed after every click, including ids that match neither map.
     */
    @Override
    public void onClick(View view) {
        // The switch works on resource ids, and an id that matches neither case does nothing here.
        switch (view.getId()) {
            case R.id.pop_thirdmap_baidu_tv:
                activity.locationPresenter.navigateBaidu();
                break;
            case R.id.pop_thirdmap_gaode_tv:
                activity.locationPresenter.navigateAmap();
                break;
        }
        activity.dismissThirdMapPopup();
    }
}
